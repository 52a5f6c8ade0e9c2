// A stand-in for androidx.tv:tv-material (androidx.tv.material3), which no registry serves; a thin layer over androidx.compose.material3.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A line of text in the theme's style; an unspecified [color] takes the content colour. */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    // It takes only text, modifier and colour, unlike tv-material's full Text.
    androidx.compose.material3.Text(text = text, modifier = modifier, color = color)
}
