/*
 * Builds a firmware query URL: a fixed base address plus the router type, followed by six query
 * parameters appended in a set order through appendParameter.
 */
package cz.garrolix.androidtv.util;

import android.os.Build;

public class FirmwareUrlProvider {

    private static final String TYPE_DEVICE = "device";
    private static final String TYPE_MAC = "mac";
    private static final String TYPE_SERIAL = "serial";

    private static final String CUSTOMIZATION_PARAM = "customization";
    private static final String TYPE_PARAM = "type";
    private static final String TYPE_VERSION = "version";

    private static final char QUESTION_MARK = '?';

    /**
     * Example: routerType r1, customization c, fwVersion 2 give
     * base/r1?customization=c&device=D&type=release&version=2&serial=S&mac=M, where D, S and M
     * come from Build.DEVICE and the two helper providers; values are appended exactly as given.
     */
    public String getFirmwareUrl(String routerType, String customization, String fwVersion) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://router.provider.example/").append(routerType).append(QUESTION_MARK);

        appendParameter(urlBuilder, CUSTOMIZATION_PARAM, customization);

        appendParameter(urlBuilder, TYPE_DEVICE, android.os.Build.DEVICE);

        appendParameter(urlBuilder, TYPE_PARAM, "release");

        appendParameter(urlBuilder, TYPE_VERSION, fwVersion);

        appendParameter(urlBuilder, TYPE_SERIAL, new SerialProvider().getSerial());

        appendParameter(urlBuilder, TYPE_MAC,  new MacAddressProvider().getMacAddress());

        return urlBuilder.toString();
    }

    /**
     * Adds & unless the builder ends with ?, so only the first pair follows ? directly; the
     * builder is never empty here because the base address comes first, and a null value is
     * appended as the text null.
     */
    private StringBuilder appendParameter(StringBuilder urlBuilder, String paramName, String paramValue) {
        if ((urlBuilder.charAt(urlBuilder.length() - 1) != QUESTION_MARK)) {
            urlBuilder.append("&");
        }
        urlBuilder.append(paramName).append("=").append(paramValue);
        return urlBuilder;
    }
}
