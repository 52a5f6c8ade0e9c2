package cz.garrolix.androidtv.tvinput

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cz.garrolix.androidtv.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the setup fragment only after the view model signals it.
 */
@AndroidEntryPoint
class RichTvInputSetupActivity : Hilt_RichTvInputSetupActivity() {

    private val viewModel: RichTvInputSetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rich_tv_input_setup)

        // The observer is registered before init(), so an emission that init() triggers is not
        // missed.
        observeData()

        viewModel.init()
    }

    /**
     * A setup fragment that the system restores after recreation gets the string provider here, as
     * a newly created one does in [showSetupFragment].
     */
    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: android.app.Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? RichTvInputSetupFragment)?.setStringProvider(viewModel.stringProvider)
    }

    private fun observeData() {
        viewModel.showSetupFragment.observe(this, Observer { showSetupFragment() })
    }

    private fun showSetupFragment() {
        // create and setup fragment
        val fragment = RichTvInputSetupFragment()

        fragment.apply {
            // stringProvider is assigned before the fragment is attached, so the fragment has it
            // by the time it is displayed.
            setStringProvider(viewModel.stringProvider)
        }

        // put created fragment instead of container
        fragmentManager.beginTransaction().replace(R.id.rich_tv_input_setup, fragment).commitAllowingStateLoss()
    }
}
