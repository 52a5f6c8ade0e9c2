/*
 * Holds the enter and exit animation resource ids for a message bar, each defaulting to 0.
 */
package cz.garrolix.androidtv.message

class MessageViewAnimations(val inAnimation: Int = 0, val outAnimation: Int = 0)
