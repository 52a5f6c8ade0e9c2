/*
 * Subclasses the library's preview seek layout only to replace its margin setup with an empty
 * body, while all three constructors forward unchanged.
 */
package cz.garrolix.androidtv.player.controls.seekbar

import android.content.Context
import android.util.AttributeSet
import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout

class PreviewLayout : PreviewSeekLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Empty override without a super call, so the base class's margin setup never runs for this
     * layout.
     */
    override fun setupMargins() {}
}
