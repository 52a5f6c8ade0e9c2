/*
 * Plain-function forms of the AttributeSet.getValue extensions, taking the set as a parameter.
 */
package cz.garrolix.android.common.util

import android.util.AttributeSet

fun getValue(attrs: AttributeSet, attribute: ViewAttributeId): Int? = attrs.getValue(attribute)

fun getValue(attrs: AttributeSet, attribute: ViewAttributeInt): Int? = attrs.getValue(attribute)
