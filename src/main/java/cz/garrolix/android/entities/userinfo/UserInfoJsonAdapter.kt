/*
 * Converts between JSON and UserInfo. Each nested value (Time, Device, Partner, Drm, Services, the
 * Profile list and Alert) goes to an adapter obtained once from moshi at construction. fromJson
 * reads keys in any order into locals. Only four keys, "active", "services", "homescreen" and
 * "profiles", clear bits in mask0, and that mask alone decides whether the direct constructor or
 * the cached reflective defaults constructor builds the result. toJson writes all fourteen keys in
 * options order, with isHomeScreenEnabled written under "homescreen".
 */
package cz.garrolix.android.entities.userinfo

import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.entities.Time
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.profile.Profile
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches below depend
   * on this order. Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login", "active", "activeTo", "email", "id", "fullName", "device", "partner", "drm", "services", "homescreen", "activeProfileId", "profiles", "alert")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "login")

  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "active")

  private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(), "activeTo")

  /**
   * Long::class.javaObjectType asks for the boxed Long, so a JSON null for "id" or
   * "activeProfileId" yields null instead of failing as a primitive long would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableDeviceAdapter: JsonAdapter<Device?> = moshi.adapter(Device::class.java, emptySet(), "device")

  private val nullablePartnerAdapter: JsonAdapter<Partner?> = moshi.adapter(Partner::class.java, emptySet(), "partner")

  private val nullableDrmAdapter: JsonAdapter<Drm?> = moshi.adapter(Drm::class.java, emptySet(), "drm")

  private val servicesAdapter: JsonAdapter<Services> = moshi.adapter(Services::class.java, emptySet(), "services")

  /**
   * Built as the parameterized type List<Profile>, so each element of the array is decoded by the
   * Profile adapter.
   */
  private val listOfProfileAdapter: JsonAdapter<List<Profile>> = moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java), emptySet(), "profiles")

  private val nullableAlertAdapter: JsonAdapter<Alert?> = moshi.adapter(Alert::class.java, emptySet(), "alert")

  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  /**
   * The capacity 30 is the exact length of "GeneratedJsonAdapter(UserInfo)".
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  public override fun fromJson(reader: JsonReader): UserInfo {
    var login: String? = null
    var active: Boolean? = false
    var activeTo: Time? = null
    var email: String? = null
    var id: Long? = null
    var fullName: String? = null
    var device: Device? = null
    var partner: Partner? = null
    var drm: Drm? = null
    var services: Services? = null
    var isHomeScreenEnabled: Boolean? = false
    var activeProfileId: Long? = null
    var profiles: List<Profile>? = null
    var alert: Alert? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys that clear no mask bit are stored as read, null included. If such a key is absent,
        // its null initial value is passed straight to whichever constructor runs.
        0 -> login = nullableStringAdapter.fromJson(reader)
        1 -> {
          active = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> activeTo = nullableTimeAdapter.fromJson(reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> id = nullableLongAdapter.fromJson(reader)
        5 -> fullName = nullableStringAdapter.fromJson(reader)
        6 -> device = nullableDeviceAdapter.fromJson(reader)
        7 -> partner = nullablePartnerAdapter.fromJson(reader)
        8 -> drm = nullableDrmAdapter.fromJson(reader)
        9 -> {
          // services, isHomeScreenEnabled and profiles are read as non-null values, so a JSON null
          // for any of them throws JsonDataException naming the key and path instead of storing
          // null.
          services = servicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services", "services", reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // The first argument is the property name and the second is the JSON key; this is the
          // only key where the two differ.
          isHomeScreenEnabled = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHomeScreenEnabled", "homescreen", reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> activeProfileId = nullableLongAdapter.fromJson(reader)
        12 -> {
          profiles = listOfProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles", "profiles", reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> alert = nullableAlertAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe9fd is -1 with bits 1, 9, 10 and 12 cleared (0x2 + 0x200 + 0x400 + 0x1000 = 0x1602).
    // This path therefore needs all four of those keys present, and the other ten keys can be
    // missing without changing the choice.
    if (mask0 == 0xffffe9fd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserInfo(
          login = login,
          active = active as Boolean,
          activeTo = activeTo,
          email = email,
          id = id,
          fullName = fullName,
          device = device,
          partner = partner,
          drm = drm,
          services = services as Services,
          isHomeScreenEnabled = isHomeScreenEnabled as Boolean,
          activeProfileId = activeProfileId,
          profiles = profiles as List<Profile>,
          alert = alert
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserInfo> = this.constructorRef ?: UserInfo::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Time::class.java, String::class.java, Long::class.javaObjectType, String::class.java, Device::class.java, Partner::class.java, Drm::class.java, Services::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType, List::class.java, Alert::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: a body with only "login", "active" and "services" gives mask0 0xfffffdfd. Bits 10
      // and 12 remain set, so isHomeScreenEnabled and profiles take UserInfo's defaults, and the
      // false and null placeholders passed here are ignored. If the parameter type list above
      // stops matching UserInfo, getDeclaredConstructor throws.
      return localConstructor.newInstance(
          login,
          active,
          activeTo,
          email,
          id,
          fullName,
          device,
          partner,
          drm,
          services,
          isHomeScreenEnabled,
          activeProfileId,
          profiles,
          alert,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    nullableStringAdapter.toJson(writer, value_.login)
    writer.name("active")
    booleanAtAsBooleanAdapter.toJson(writer, value_.active)
    writer.name("activeTo")
    nullableTimeAdapter.toJson(writer, value_.activeTo)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("device")
    nullableDeviceAdapter.toJson(writer, value_.device)
    writer.name("partner")
    nullablePartnerAdapter.toJson(writer, value_.partner)
    writer.name("drm")
    nullableDrmAdapter.toJson(writer, value_.drm)
    writer.name("services")
    servicesAdapter.toJson(writer, value_.services)
    // Written under "homescreen" so that output read back by fromJson maps to the same property.
    writer.name("homescreen")
    booleanAtAsBooleanAdapter.toJson(writer, value_.isHomeScreenEnabled)
    writer.name("activeProfileId")
    nullableLongAdapter.toJson(writer, value_.activeProfileId)
    writer.name("profiles")
    listOfProfileAdapter.toJson(writer, value_.profiles)
    writer.name("alert")
    nullableAlertAdapter.toJson(writer, value_.alert)
    writer.endObject()
  }
}
