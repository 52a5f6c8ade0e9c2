/*
 * Looks up an Android system property by loading android.os.SystemProperties through the context's
 * class loader and calling its get(String) method via reflection.
 */
package cz.garrolix.androidtv.account.util;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemProperties {
    // Reads a system property through the hidden android.os.SystemProperties class; empty string on failure.
    public static String get(Context context, String key) throws IllegalArgumentException {
        String ret = "";
        try {
            Class<?> SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            ret = (String) get.invoke(SystemProperties, key);
        } catch (IllegalArgumentException iae) {
            // Only this exception type escapes to the caller; a missing class, a missing method or
            // an access error is swallowed by the next catch.
            throw iae;
        } catch (Exception e) { }
        return ret;
    }
}
