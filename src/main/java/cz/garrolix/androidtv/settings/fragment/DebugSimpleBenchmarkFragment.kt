package cz.garrolix.androidtv.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.darkColorScheme

import cz.garrolix.androidtv.util.SimpleBenchmark

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class DebugSimpleBenchmarkFragment : Hilt_DebugSimpleBenchmarkFragment() {


    @Inject
    lateinit var simpleBenchmark: SimpleBenchmark

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()

        // Disposing on view tree lifecycle destruction ties the composition to the fragment view,
        // not the fragment itself.
        val composeView = ComposeView(ctx).apply {
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        // The dark color scheme is applied explicitly because nothing outside this view provides a
        // theme.
        composeView.setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                SimpleBenchmarkScreen(simpleBenchmark)
            }
        }

        return composeView
    }
}
