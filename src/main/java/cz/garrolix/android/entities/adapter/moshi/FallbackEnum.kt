/*
 * Lets an enum accept unknown JSON values: the factory spots enums marked with FallbackEnum and
 * gives them an adapter that maps JSON names to constants and falls back to one named constant.
 */
package cz.garrolix.android.entities.adapter.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * On an enum: a JSON value that matches none of its constants becomes the constant [name] instead of an error.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FallbackEnum(val name: String)

/**
 * Makes the adapters of enums annotated with [FallbackEnum]. Constants are matched by their @Json name or
 * their own name.
 */
class FallbackEnumJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Qualified uses and parameterized types are left to other factories.
        if (annotations.isNotEmpty()) return null
        val rawType = type as? Class<*> ?: return null
        if (!rawType.isEnum) return null
        val fallback = rawType.getAnnotation(FallbackEnum::class.java) ?: return null
        @Suppress("UNCHECKED_CAST")
        return FallbackEnumJsonAdapter(rawType as Class<out Enum<*>>, fallback.name).nullSafe()
    }

    private class FallbackEnumJsonAdapter(
        enumType: Class<out Enum<*>>,
        fallbackName: String
    ) : JsonAdapter<Enum<*>>() {

        private val byJsonName: Map<String, Enum<*>> = enumType.enumConstants.associateBy { constant ->
            enumType.getField(constant.name).getAnnotation(Json::class.java)?.name ?: constant.name
        }
        private val jsonNames: Map<Enum<*>, String> = byJsonName.entries.associate { it.value to it.key }
        /**
         * The fallback name must match a constant exactly, or first() throws when the adapter is
         * built.
         */
        private val fallback: Enum<*> = enumType.enumConstants.first { it.name == fallbackName }

        /**
         * Unknown strings, such as "RECORD" for ActionType, become the fallback.
         */
        override fun fromJson(reader: JsonReader): Enum<*> =
            byJsonName[reader.nextString()] ?: fallback

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            writer.value(value?.let { jsonNames[it] })
        }
    }
}
