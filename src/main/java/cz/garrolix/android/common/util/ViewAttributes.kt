/*
 * Reads android-namespace attributes straight from a custom view's raw AttributeSet. An absent
 * attribute gives null, so callers keep their own defaults.
 */
package cz.garrolix.android.common.util

import android.util.AttributeSet

private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

/** android: attributes of a custom view's XML that hold a resource id. */
enum class ViewAttributeId(val attributeName: String) {
    TEXT("text"),
    HINT("hint"),
}

/** android: attributes of a custom view's XML that hold a number or flags. */
enum class ViewAttributeInt(val attributeName: String) {
    INPUT_TYPE("inputType"),
    IME_OPTIONS("imeOptions"),
    GRAVITY("gravity"),
}

/** The resource id of the attribute, null when it is not set. */
fun AttributeSet.getValue(attribute: ViewAttributeId): Int? =
    getAttributeResourceValue(ANDROID_NAMESPACE, attribute.attributeName, 0).takeIf { it != 0 }

/** The value of the attribute, null when it is not set. */
fun AttributeSet.getValue(attribute: ViewAttributeInt): Int? {
    // Presence is checked first, because getAttributeIntValue returns the default 0 both when the
    // attribute is absent and when it is set to 0.
    if (getAttributeValue(ANDROID_NAMESPACE, attribute.attributeName) == null) return null
    return getAttributeIntValue(ANDROID_NAMESPACE, attribute.attributeName, 0)
}
