/*
 * Holds two fixed density constants, one named for TV and one for box devices.
 */
package cz.garrolix.androidtv.util;

public class DisplayUtil {
    public static final int DENSITY_ANDROID_TV = 320;
    public static final int DENSITY_ANDROID_BOX = 240;
}
