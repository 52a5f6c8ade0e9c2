/*
 * Empty leanback Row subclass that carries no data of its own.
 */
package cz.garrolix.androidtv.player.controls

import androidx.leanback.widget.Row

class PlayerControlsRow : Row()
