/*
 * Debug screen that runs the injected CPU benchmark for a number of seconds the user chooses and
 * shows its Long result. The fragment only hosts a ComposeView. SimpleBenchmarkScreen keeps the
 * input, result and progress flag in remembered state. Its button converts the input to
 * milliseconds, starts the benchmark in a coroutine and clears the progress flag when the
 * benchmark returns.
 */
package cz.garrolix.androidtv.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import androidx.tv.material3.darkColorScheme

import cz.garrolix.android.common.extensions.toFloat
import cz.garrolix.androidtv.util.SimpleBenchmark

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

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

        // Disposes the composition when the fragment's view lifecycle is destroyed, so the
        // composition follows the view rather than the fragment.
        val composeView = ComposeView(ctx).apply {
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        composeView.setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                SimpleBenchmarkScreen(simpleBenchmark)
            }
        }

        return composeView
    }
}

@Composable
fun SimpleBenchmarkScreen(simpleBenchmark: SimpleBenchmark) {
    var seconds by remember { mutableStateOf("") }
    // Null before the first run and while a run is in progress, and the label shows it as Result:
    // null.
    var result: Long? by remember { mutableStateOf(null) }
    var displayProgress by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    val requester = remember { FocusRequester() }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Number of seconds", color = MaterialTheme.colorScheme.primary)
        // Non-digit characters are dropped as the user types, so typing 1a2 leaves 12.
        TextField(
            value = seconds,
            onValueChange = { seconds = it.filter { it.isDigit() } },
            modifier = Modifier.focusRequester(requester),
        )
        // The button is disabled while a run is active, so it cannot start a second benchmark
        // coroutine until the first one finishes.
        Button(
            onClick = {
                result = null
                displayProgress = true
                scope.launch {
                    // The !! holds because the button is enabled only when millisOf returns
                    // non-null.
                    result = simpleBenchmark.cpuBenchmarkSuspend(seconds.millisOf()!!)
                    displayProgress = false
                }
            },
            enabled = seconds.millisOf() != null && !displayProgress,
            content = startButtonContent,
        )
        // Alpha hides the indicator without removing it, so the layout does not shift when a run
        // starts.
        CircularProgressIndicator(modifier = Modifier.alpha(displayProgress.toFloat()))
        Text("Result: $result", color = MaterialTheme.colorScheme.primary)

        // The constant key runs this once when it enters composition, which gives the text field
        // its initial focus.
        LaunchedEffect(true) {
            requester.requestFocus()
        }
    }
}

/**
 * Converts seconds to milliseconds, so 5 becomes 5000, and empty or non-numeric text gives null,
 * which disables the button.
 */
private fun String.millisOf(): Long? = toLongOrNull()?.times(1000)
