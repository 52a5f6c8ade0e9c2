/*
 * Converts AppConfig to and from JSON with Moshi, matching keys through a fixed name list.
 * fromJson reads the object into local variables and records in a bit mask which optional keys
 * appeared. It then calls AppConfig's plain constructor, or, when keys were missing, its
 * default-arguments constructor through reflection so Kotlin defaults apply. Adding a property
 * means updating options, the when branches, the mask check and both constructor calls together.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {
  /**
   * selectName returns an index into this list, and the when in fromJson maps that index to a
   * field. Inserting or reordering a name shifts every branch after it. Two keys differ from their
   * property names: customization-url and pairing-setup-url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "messageTitle", "messageText", "buttonText", "buttonUrl", "customization-url", "forgottenPinMethods", "pairingMessage", "pairingImage", "pairingMethods", "pairing-setup-url", "allowedLanguages", "defaultLanguage", "supportEmail")

  /**
   * The third argument only names the field in error messages. This adapter gives null for a JSON
   * null, which the state branch turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

  /**
   * Built the same way as stringAdapter; only its declared Kotlin type allows null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageTitle")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "forgottenPinMethods")

  /**
   * Each map value goes through the adapter Moshi provides for Language.
   */
  private val nullableMapOfStringLanguageAdapter: JsonAdapter<Map<String, Language>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Language::class.java), emptySet(), "allowedLanguages")

  /**
   * Cached after the first lookup. Two threads racing may each look it up once and get equal
   * constructors.
   */
  @Volatile
  private var constructorRef: Constructor<AppConfig>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AppConfig").append(')') }

  /**
   * Reads exactly one JSON object; an array or a JSON null makes beginObject throw.
   */
  public override fun fromJson(reader: JsonReader): AppConfig {
    var state: String? = null
    var messageTitle: String? = null
    var messageText: String? = null
    var buttonText: String? = null
    var buttonUrl: String? = null
    var customizationUrl: String? = null
    var forgottenPinMethods: List<String>? = null
    var pairingMessage: String? = null
    var pairingImage: String? = null
    var pairingMethods: List<String>? = null
    var pairingSetupUrl: String? = null
    var allowedLanguages: Map<String, Language>? = null
    var defaultLanguage: String? = null
    var supportEmail: String? = null
    // All bits start set, meaning every optional parameter takes its default, and reading key n
    // clears bit n. Bit 0, for state, is never cleared here.
    var mask0 = -1
    reader.beginObject()
    // A key that appears twice is read twice, and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for state throws here. A missing state key throws missingProperty only when
        // the object is built.
        0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        1 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default: {"state":"x","messageTitle":null} gives a null messageTitle.
          messageTitle = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          messageText = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          buttonText = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          buttonUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          customizationUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          forgottenPinMethods = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pairingMessage = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pairingImage = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          pairingMethods = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          pairingSetupUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          allowedLanguages = nullableMapOfStringLanguageAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          defaultLanguage = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          supportEmail = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not in options are skipped along with their whole nested value, so extra keys do
          // not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 1 to 13 add up to 0x3ffe, and -1 with those bits cleared is 0xffffc001. So this branch
    // is taken only when every optional key appeared and no default is needed.
    if (mask0 == 0xffffc001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AppConfig(
          state = state ?: throw Util.missingProperty("state", "state", reader),
          messageTitle = messageTitle,
          messageText = messageText,
          buttonText = buttonText,
          buttonUrl = buttonUrl,
          customizationUrl = customizationUrl,
          forgottenPinMethods = forgottenPinMethods,
          pairingMessage = pairingMessage,
          pairingImage = pairingImage,
          pairingMethods = pairingMethods,
          pairingSetupUrl = pairingSetupUrl,
          allowedLanguages = allowedLanguages,
          defaultLanguage = defaultLanguage,
          supportEmail = supportEmail
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AppConfig> = this.constructorRef ?: AppConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Map::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Takes the 14 values, the mask and a null marker; each set bit makes that parameter use its
      // Kotlin default. Example: JSON with only state leaves the mask at -1, so every optional
      // property is defaulted. An exception from AppConfig's constructor arrives wrapped in
      // InvocationTargetException.
      return localConstructor.newInstance(
          state ?: throw Util.missingProperty("state", "state", reader),
          messageTitle,
          messageText,
          buttonText,
          buttonUrl,
          customizationUrl,
          forgottenPinMethods,
          pairingMessage,
          pairingImage,
          pairingMethods,
          pairingSetupUrl,
          allowedLanguages,
          defaultLanguage,
          supportEmail,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AppConfig?) {
    // A null AppConfig is rejected; callers who need null use nullSafe(), which writes a JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in options order. A null property writes a null value, and Moshi drops that
    // key unless the writer has serializeNulls set. Reading such output back gives the property
    // its default rather than null.
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("messageTitle")
    nullableStringAdapter.toJson(writer, value_.messageTitle)
    writer.name("messageText")
    nullableStringAdapter.toJson(writer, value_.messageText)
    writer.name("buttonText")
    nullableStringAdapter.toJson(writer, value_.buttonText)
    writer.name("buttonUrl")
    nullableStringAdapter.toJson(writer, value_.buttonUrl)
    writer.name("customization-url")
    nullableStringAdapter.toJson(writer, value_.customizationUrl)
    writer.name("forgottenPinMethods")
    nullableListOfStringAdapter.toJson(writer, value_.forgottenPinMethods)
    writer.name("pairingMessage")
    nullableStringAdapter.toJson(writer, value_.pairingMessage)
    writer.name("pairingImage")
    nullableStringAdapter.toJson(writer, value_.pairingImage)
    writer.name("pairingMethods")
    nullableListOfStringAdapter.toJson(writer, value_.pairingMethods)
    writer.name("pairing-setup-url")
    nullableStringAdapter.toJson(writer, value_.pairingSetupUrl)
    writer.name("allowedLanguages")
    nullableMapOfStringLanguageAdapter.toJson(writer, value_.allowedLanguages)
    writer.name("defaultLanguage")
    nullableStringAdapter.toJson(writer, value_.defaultLanguage)
    writer.name("supportEmail")
    nullableStringAdapter.toJson(writer, value_.supportEmail)
    writer.endObject()
  }
}
