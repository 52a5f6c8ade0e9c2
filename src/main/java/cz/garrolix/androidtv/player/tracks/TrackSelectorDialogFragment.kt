/*
 * Shows a full-screen dialog holding two TrackFragment children, one for subtitles and one for
 * audio, which are placed into their containers when the view is created. It works with
 * TrackSelectorViewModel: it fires resetFocusEvent on D-pad down from the back button and
 * dismisses itself on closeScreenEvent. The binding exists only between onCreateView and
 * onDestroyView.
 */
package cz.garrolix.androidtv.player.tracks

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.FragmentTrackSelectorBinding
import cz.garrolix.androidtv.player.tracks.fragments.TrackFragment
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackSelectorDialogFragment : Hilt_TrackSelectorDialogFragment() {

    private var binding: FragmentTrackSelectorBinding? = null
    private val viewModel: TrackSelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.ThemeStvApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackSelectorBinding.inflate(inflater, container, false)
        childFragmentManager.setInnerFragment(
            R.id.fragmentTrackContainerSubtitles,
            TrackFragment.newInstance(TrackSelectorType.SUBTITLES)
        )
        childFragmentManager.setInnerFragment(
            R.id.fragmentTrackContainerAudio,
            TrackFragment.newInstance(TrackSelectorType.AUDIO)
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.fragmentTrackContainerBack?.setOnClickListener { dialog?.dismiss() }
        // Returns false in every case, so the key still goes through normal handling; the listener
        // only adds the reset event when D-pad down is pressed while the back button has focus. A
        // null binding, as after the view is destroyed, skips the check.
        dialog?.setOnKeyListener { _: DialogInterface, _: Int, event: KeyEvent? ->
            val tmpBinding = binding ?: return@setOnKeyListener false
            if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && tmpBinding.fragmentTrackContainerBack.isFocused) {
                viewModel.resetFocusEvent.call()
            }
            return@setOnKeyListener false
        }
        viewModel.closeScreenEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * The binding is dropped before the superclass call, and the handlers above read it
     * null-safely.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
