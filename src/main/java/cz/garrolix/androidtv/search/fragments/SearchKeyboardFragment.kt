/*
 * A seven-column grid fragment that shows the search keyboard. Callbacks given to the secondary
 * constructor are stored in fields and used when the adapter is created and when keys are clicked.
 * Up presses go to isSideUpKey, down presses go to the supplied handler, and clicks go to
 * onItemClicked. When the view is created, the fragment hides the progress bar and loads the
 * default keys. It selects the first key only when the grid had no keys before the update.
 */
package cz.garrolix.androidtv.search.fragments

import android.os.Bundle
import android.view.View

import androidx.leanback.widget.OnItemViewClickedListener
import dagger.hilt.android.AndroidEntryPoint

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.search.wrappers.KeyboardKey

import javax.inject.Inject

/**
 * Also sets the top row's size, which isSideUpKey uses to decide whether an up press leaves the
 * keyboard.
 */
private const val COLUMNS = 7

@AndroidEntryPoint
open class SearchKeyboardFragment() : Hilt_SearchKeyboardFragment<SearchKeyboardAdapter>() {

    override fun getNumberOfColumns(): Int = COLUMNS
    override fun getItemZoomFactor(): Int = 0
    override fun getItemSpacing() = LeanbackGridItemSpacing(R.dimen.search_keyboard_spacing_horizontal, R.dimen.search_keyboard_spacing_vertical)
    override fun getContentPadding() = LeanbackDimenPadding(R.dimen.zero, R.dimen.zero, R.dimen.zero, R.dimen.zero)
    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * All three stay null with the no-argument constructor, and each use goes through a safe call.
     */
    private var onItemClicked: ((KeyboardKey) -> Unit)? = null
    private var focusVoiceSearch: (() -> Unit)? = null
    private var onKeyPressedDown: ((key: KeyboardKey) -> Boolean)? = null

    constructor(
        onItemClicked: (KeyboardKey) -> Unit,
        focusVoiceSearch: () -> Unit,
        onKeyPressedDown: (key: KeyboardKey) -> Boolean
    ) : this() {
        this.onItemClicked = onItemClicked
        this.focusVoiceSearch = focusVoiceSearch
        this.onKeyPressedDown = onKeyPressedDown
    }

    /**
     * onKeyPressedDown is read when this runs, so the adapter keeps the value the field holds at
     * that moment.
     */
    override fun createAdapter() =
        SearchKeyboardAdapter(
            onKeyUp = ::isSideUpKey,
            onKeyDown = onKeyPressedDown
        )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBarManager.hide()
        updateKeys(KeyboardKey.createDefaultKeys())
    }


    override fun setupOnItemViewClickedListener() =
        OnItemViewClickedListener { _, any, _, _ ->
            if (any is KeyboardKey) {
                onItemClicked?.invoke(any)
            }
        }

    /**
     * Index below COLUMNS means the key is in the top row. With seven columns, index 3 returns
     * true and moves focus to voice search, while index 7 returns false so the grid handles the
     * move. A key not found gives -1, which also counts as top row.
     */
    internal fun isSideUpKey(key: KeyboardKey): Boolean {
        val isSide = gridAdapter.dataImmutable.indexOf(key) < COLUMNS
        if (isSide) {
            focusVoiceSearch?.invoke()
        }
        return isSide
    }

    private fun selectItem(initKey: KeyboardKey) {
        val pos = gridAdapter.dataImmutable.indexOf(initKey)
        setSelectedPosition(pos)
    }

    fun updateKeys(keys: List<KeyboardKey>) {
        // Checked before the update, so only the first load selects the first key and later
        // updates leave the selection alone.
        val shouldUpdate = gridAdapter.dataImmutable.isEmpty()
        gridAdapter.update(keys)
        if (shouldUpdate) {
            keys.firstOrNull()?.let {
                selectItem(it)
            }
        }
    }
}
