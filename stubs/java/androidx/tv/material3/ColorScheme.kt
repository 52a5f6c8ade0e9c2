// A stand-in for androidx.tv:tv-material (androidx.tv.material3), which no registry serves; a thin layer over androidx.compose.material3.
package androidx.tv.material3

/** The colours of a [MaterialTheme]: those of androidx.compose.material3. */
typealias ColorScheme = androidx.compose.material3.ColorScheme

/** The dark Material colour scheme. */
fun darkColorScheme(): ColorScheme = androidx.compose.material3.darkColorScheme()
