// A stand-in for androidx.tv:tv-material (androidx.tv.material3), which no registry serves; a thin layer over androidx.compose.material3.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Provides [colorScheme] to [content] (read back through [MaterialTheme.colorScheme]). */
@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    content: @Composable () -> Unit,
) {
    // This sets compose material3's theme; tv-material's own theme also takes shapes and
    // typography.
    androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, content = content)
}

object MaterialTheme {
    /** The colour scheme of the nearest enclosing [MaterialTheme]. */
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = androidx.compose.material3.MaterialTheme.colorScheme
}
