/*
 * Wraps a possibly absent value as Some or None, with helpers to read it back as a nullable value
 * and to map it, and a factory that builds either one from a nullable.
 */
package cz.garrolix.android.common.model.optional

/**
 * A value that may be absent, for streams that cannot carry null (RxJava): [Some] or [None].
 */
sealed class Optional<out T : Any> {

    /**
     * Renamed on the JVM because the getter would otherwise clash with getOrNull().
     */
    @get:JvmName("orNullValue")
    val orNull: T?
        get() = when (this) {
            is Some -> value
            is None -> null
        }

    fun getOrNull(): T? = orNull

    val isPresent: Boolean get() = this is Some

    val isEmpty: Boolean get() = this is None

    /** The value mapped (None stays None, and a null result gives None). */
    fun <R : Any> transform(transform: (T) -> R?): Optional<R> = Optional(orNull?.let(transform))

    class None<out T : Any> : Optional<T>() {
        // Every None equals every other None, whatever its type argument, because a new instance
        // is made on each call.
        override fun equals(other: Any?): Boolean = other is None<*>
        override fun hashCode(): Int = 0
        override fun toString(): String = "Optional.None"
    }

    data class Some<out T : Any>(val value: T) : Optional<T>()
}

/** Some for a value, None for null. */
fun <T : Any> Optional(value: T?): Optional<T> = if (value == null) Optional.None() else Optional.Some(value)

fun <T : Any> T?.toOptional(): Optional<T> = Optional(this)
