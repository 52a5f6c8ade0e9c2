/*
 * Keeps a stack of screens and tells the subclass, through onStackChanged, what the top was before
 * and after each push, pop and clear. Removals by element or by index go straight to Stack and
 * report nothing.
 */
package cz.garrolix.androidtv.main.screenmanager

import java.util.Stack

abstract class ScreenStack: Stack<Screen<*>>() {

    override fun contains(element: Screen<*>?): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: Screen<*>?): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Screen<*>?): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Screen<*>?): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Screen<*> {
        return super.removeAt(index)
    }

    override fun push(item: Screen<*>): Screen<*> {
        // Reported before the item is added, so currentTop is still the old top.
        onStackChanged(currentTop, item)
        return super.push(item)
    }

    override fun pop(): Screen<*> {
        val screen = super.pop()
        onStackChanged(screen, currentTop)
        return screen
    }

    override fun clear() {
        onStackChanged(currentTop, null)
        super.clear()
    }

    /**
     * Null on an empty stack, where peek would throw EmptyStackException.
     */
    private val currentTop
        get() = if (isEmpty()) null else peek()

    abstract fun onStackChanged(previousTop: Screen<*>?, newTop: Screen<*>?)
}
