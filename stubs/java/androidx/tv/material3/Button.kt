// A stand-in for androidx.tv:tv-material (androidx.tv.material3), which no registry serves; a thin layer over androidx.compose.material3.
package androidx.tv.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A focusable button that calls [onClick] when pressed (with the OK/centre key on a TV remote). */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // This draws a phone Material Button; tv-material's Button also scales and glows on focus.
    androidx.compose.material3.Button(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}
