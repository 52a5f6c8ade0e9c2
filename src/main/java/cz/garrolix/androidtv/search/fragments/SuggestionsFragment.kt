/*
 * Shows search suggestions in a one-column leanback grid that lives inside a SearchFragment and
 * shares that fragment's SearchViewModel. onAttach finds the view model by walking up the parent
 * fragments, so it has to run before onViewCreated, which observes the suggestions LiveData and
 * pushes each list into the grid adapter. Clicks on SuggestionWrapper items and the adapter's
 * "move outside up" signal go to the two optional constructor callbacks; when a callback is null,
 * its event is dropped.
 */
package cz.garrolix.androidtv.search.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.search.SearchFragment
import cz.garrolix.androidtv.search.SearchViewModel
import cz.garrolix.androidtv.search.wrappers.SuggestionWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SuggestionsFragment(private var onMoveOutsideUp: (() -> Unit)? = null,
                          private var onItemClicked: ((SuggestionWrapper) -> Unit)? = null) :
    Hilt_SuggestionsFragment() {

    @Inject
    override lateinit var stringProvider: StringProvider

    private lateinit var viewModel: SearchViewModel

    override fun getContentPadding(): LeanbackDimenPadding =
        LeanbackDimenPadding(R.dimen.zero,
            R.dimen.search_suggestions_padding_vertical,
            R.dimen.zero,
            R.dimen.search_suggestions_padding_vertical)

    override fun getItemSpacing(): LeanbackGridItemSpacing =
        LeanbackGridItemSpacing.zero()

    /**
     * Inside this lambda the call resolves to the private method below, not to the nullable
     * property, and that method checks the callback for null.
     */
    private val suggestionAdapter: SuggestionsAdapter = SuggestionsAdapter {
        onMoveOutsideUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Walks from this fragment through each parentFragment until one is null, and takes the
        // first SearchFragment found. The view model is scoped to that fragment, so all its
        // children get the same instance. If there is no such ancestor, attaching throws.
        viewModel = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<SearchFragment>()
            .firstOrNull()?.let {
                ViewModelProvider(it)[SearchViewModel::class.java]
            } ?: throw IllegalStateException("Parent SearchFragment of ${javaClass.simpleName} does not exist")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar is hidden at once, because suggestions arrive only through the observer
        // set up next.
        progressBarManager.hide()

        observeData()
    }

    override fun cornerRadius(): Int? {
        return 6.dpToPx.toInt()
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener =
        OnItemViewClickedListener { _, item, _, _ ->
            if (item is SuggestionWrapper) onItemClicked?.invoke(item)
        }

    private fun observeData() = with(viewModel) {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, even while the
        // fragment itself lives on.
        suggestions.observe(viewLifecycleOwner) {
            gridAdapter.update(it)
        }
    }

    private fun onMoveOutsideUp() {
        onMoveOutsideUp?.invoke()
    }

    override fun createAdapter(): SuggestionsAdapter = suggestionAdapter

    override fun getNumberOfColumns(): Int =
        1

    /**
     * Returns false while the adapter holds no suggestions, for example before the first emission
     * or after an empty list.
     */
    fun isFocusable(): Boolean {
        return gridAdapter.dataImmutable.isNotEmpty()
    }
}
