/*
 * Shows the PIN keypad as an 11-column grid inside a PinDialogFragment. It fills the grid with
 * keys from the dialog's shared view model and sends clicks back to that model. onAttach must
 * obtain the view model before onViewCreated starts observing pinKeys, whose updates replace the
 * adapter's contents.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.profile.pin_dialog.adapters.PinKeyButtonAdapter
import cz.garrolix.androidtv.profile.pin_dialog.wrappers.PinKey
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val COLUMNS = 11

@AndroidEntryPoint
class PinKeyboardFragment(): Hilt_PinKeyboardFragment<PinKeyButtonAdapter>() {

    @Inject
    override lateinit var stringProvider: StringProvider

    private lateinit var viewModel: PinDialogViewModel

    private var focusButtonsAction: (() -> Unit)? = null

    /**
     * The no-argument constructor leaves focusButtonsAction null, so a fragment recreated by the
     * system passes null to its adapter.
     */
    constructor(focusButtonsAction: () -> Unit) : this() {
        this.focusButtonsAction = focusButtonsAction
    }

    override fun getItemZoomFactor(): Int {
        return 0
    }

    override fun getNumberOfColumns(): Int = COLUMNS

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is shared with the enclosing PinDialogFragment
        val parentDialog = generateSequence<Fragment>(this) {
            it.parentFragment
        }.filterIsInstance<PinDialogFragment>().firstOrNull()
            ?: throw IllegalStateException("Parent PinDialogFragment of ${javaClass.simpleName} does not exist")
        // Scoping to the dialog rather than to this fragment means both share one
        // PinDialogViewModel instance.
        viewModel = ViewModelProvider(parentDialog)[PinDialogViewModel::class.java]
    }

    override fun createAdapter() = PinKeyButtonAdapter(focusButtonsAction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBarManager.hide()
        observeData()
    }

    private fun observeData() {
        viewModel.pinKeys.observe(viewLifecycleOwner) {
            // Expects pinKeys never to emit null; a null value throws here.
            gridAdapter.update(it!!)
        }
    }

    /**
     * Only PinKey items reach the view model; clicks on any other item type are ignored.
     */
    override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
        when (item) {
            is PinKey -> viewModel.onPinKeyClicked(item)
        }
    }
}
