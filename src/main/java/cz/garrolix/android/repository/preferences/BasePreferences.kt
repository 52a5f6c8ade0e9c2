/*
 * Subclasses declare properties as delegates of these inner classes, which reach the outer
 * SharedPreferences directly. Each get reads the file with no cache here, and each set goes
 * through write. Nullable kinds use contains to tell a missing key from a stored value, and
 * setting null removes the key.
 */
package cz.garrolix.android.repository.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime

/**
 * Property delegates over one SharedPreferences file, each bound to a [PrefKey]. Writes are applied
 * asynchronously; a nullable property set to null removes its key, so its default applies again.
 */
abstract class BasePreferences(
    private val preferences: SharedPreferences
) {

    /**
     * Each set opens its own editor and finishes with apply(). The in-memory values change at once
     * and the disk write happens in the background, so a read right after a set sees the new
     * value.
     */
    private fun write(key: PrefKey, block: SharedPreferences.Editor.() -> Unit) {
        preferences.edit().apply(block).apply()
    }

    /**
     * An absent key reads as default. Setting a value equal to the default still stores it.
     */
    inner class BooleanProperty(private val key: PrefKey, private val default: Boolean) : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = preferences.getBoolean(key.id, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = write(key) { putBoolean(key.id, value) }
    }

    inner class IntProperty(private val key: PrefKey, private val default: Int) : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int = preferences.getInt(key.id, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = write(key) { putInt(key.id, value) }
    }

    inner class NullableIntProperty(private val key: PrefKey, private val default: Int? = null) : ReadWriteProperty<Any, Int?> {
        /**
         * contains is needed because getInt requires a non-null fallback. A stored 0 reads as 0,
         * while an absent key reads as default.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Int? =
            if (preferences.contains(key.id)) preferences.getInt(key.id, 0) else default
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) =
            write(key) { if (value == null) remove(key.id) else putInt(key.id, value) }
    }

    /**
     * Same contains pattern as NullableIntProperty, for Long values.
     */
    inner class NullableLongProperty(private val key: PrefKey, private val default: Long? = null) : ReadWriteProperty<Any, Long?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Long? =
            if (preferences.contains(key.id)) preferences.getLong(key.id, 0) else default
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) =
            write(key) { if (value == null) remove(key.id) else putLong(key.id, value) }
    }

    inner class StringProperty(private val key: PrefKey, private val default: String) : ReadWriteProperty<Any, String> {
        /**
         * The elvis covers getString's nullable return type, so callers always get a non-null
         * String.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String = preferences.getString(key.id, default) ?: default
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = write(key) { putString(key.id, value) }
    }

    inner class NullableStringProperty(private val key: PrefKey, private val default: String? = null) : ReadWriteProperty<Any, String?> {
        /**
         * An absent key reads as default. Setting null removes the key, so the default applies
         * again.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): String? = preferences.getString(key.id, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
            write(key) { if (value == null) remove(key.id) else putString(key.id, value) }
    }

    /**
     * An Int kept as a String (as list/edit-text preferences store it); a value that is not a number reads as null.
     */
    inner class NullableIntBackedByStringProperty(private val key: PrefKey) : ReadWriteProperty<Any, Int?> {
        /**
         * Leading and trailing spaces are ignored: " 42 " reads 42, "abc" reads null, and an
         * absent key reads null.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Int? = preferences.getString(key.id, null)?.trim()?.toIntOrNull()
        /**
         * Stored as a decimal string, e.g. 7 becomes "7", matching the form string-backed
         * preference screens keep.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) =
            write(key) { if (value == null) remove(key.id) else putString(key.id, value.toString()) }
    }

    /**
     * A DateTime kept as epoch milliseconds; null when never written.
     */
    inner class NullableDateTimeProperty(private val key: PrefKey) : ReadWriteProperty<Any, DateTime?> {
        /**
         * Joda's DateTime(long) uses the default time zone. The stored millis keep the instant but
         * not the zone it was written in.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): DateTime? =
            if (preferences.contains(key.id)) DateTime(preferences.getLong(key.id, 0)) else null
        override fun setValue(thisRef: Any, property: KProperty<*>, value: DateTime?) =
            write(key) { if (value == null) remove(key.id) else putLong(key.id, value.millis) }
    }
}
