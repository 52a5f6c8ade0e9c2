package cz.garrolix.androidtv.settings.fragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

// Content of the start button in the benchmark screen.
internal val startButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Start",
        color = MaterialTheme.colorScheme.primary
    )
}
