/*
 * Does the collector's background work on its own thread. Once the collector is initialized, it
 * drains the event queue: each event becomes a HEAD request whose path carries device, app, player
 * and event values as /key=value segments, and the hosts are tried in order until one answers 204.
 * Before initialization, and only when built with an Activity, it instead reads the advertising
 * id, package info, screen size, timezone offset, device type, hardware features and Android id
 * into the collector's public fields, then calls the collector's init. Each loader also reports
 * what it found to the collector's debugger.
 */
package com.ralsaro.adscriptapiclient;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AdScriptRunnable implements Runnable {
    /**
     * Sent in every request as v98.
     */
    protected static final String VERSION       = "1.0.10";

    /**
     * Values chosen by loadEstimatedDeviceType and sent as v39.
     */
    protected static final String DEVICE_TYPE_SMARTPHONE = "smartphone";
    protected static final String DEVICE_TYPE_TABLET = "tablet";
    protected static final String DEVICE_TYPE_TELEVISION = "television";
    protected static final String DEVICE_TYPE_UNRECOGNIZED = "unrecognized";

    private final AdScriptCollector collector;
    private AdScriptLogger logger;
    /**
     * Left null by the one-argument constructor; in that case run does nothing while the collector
     * is not yet initialized.
     */
    private Activity currentActivity;

    public AdScriptRunnable(AdScriptCollector collector, Activity activity){
        this.collector = collector;
        this.currentActivity = activity;
        this.logger = new AdScriptLogger();
    }

    public AdScriptRunnable(AdScriptCollector collector){
        this.collector = collector;
        this.logger = new AdScriptLogger();
    }

    @Override
    public void run() {
        collector.checkDebugMode();

        if (collector.isInitialized) {
            try {
                AdScriptEventData event;
                // Each event is read first and removed only after its send attempts, so events run
                // one at a time in push order. Events pushed during the loop are sent in the same
                // run, and the loop ends when firstFromQueue returns null.
                do {
                    event = collector.firstFromQueue();
                    if (event != null) {
                        logger.printLogMessage("Request will be send: " + event.getEventName() + " : " + event.getData().toString());

                        // Hosts are tried in this order; the second is used only when the first
                        // gives no 204.
                        String[] hostList = new String[] {
                                "https://cm2.collector.example/c",
                                "https://cm1.collector.example/c"
                        };

                        URL url = null;

                        // One id per event, sent as v2, so a retry on the second host carries the
                        // same id as the first attempt.
                        UUID eventId = UUID.randomUUID();

                        StringBuilder requestUrlSuffixBuilder = new StringBuilder();
                        try {
                            // URLEncoder turns spaces into "+", so most text values swap "+" for
                            // "%20", e.g. an app name "My App" becomes My%20App. The v4 and v104
                            // values keep the "+" form.
                            requestUrlSuffixBuilder.append("/v1=");
                            requestUrlSuffixBuilder.append(collector.sessionId);

                            requestUrlSuffixBuilder.append("/v2=");
                            requestUrlSuffixBuilder.append(eventId);

                            requestUrlSuffixBuilder.append("/v3=");

                            requestUrlSuffixBuilder.append("/v4=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.implementationId == null ? "" : collector.implementationId, "UTF-8"));

                            requestUrlSuffixBuilder.append("/v6=");
                            requestUrlSuffixBuilder.append(collector.availableHeight);

                            requestUrlSuffixBuilder.append("/v7=");
                            requestUrlSuffixBuilder.append(collector.availableWidth);

                            requestUrlSuffixBuilder.append("/v8=");
                            requestUrlSuffixBuilder.append(collector.pixelRatio);

                            requestUrlSuffixBuilder.append("/v9=");
                            requestUrlSuffixBuilder.append(collector.doNotTrack ? 1 : 0);

                            requestUrlSuffixBuilder.append("/v10=");
                            requestUrlSuffixBuilder.append(collector.timezoneOffset);

                            requestUrlSuffixBuilder.append("/v11=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.clientUserId == null ? "" : collector.clientUserId, "UTF-8").replace("+", "%20"));

                            requestUrlSuffixBuilder.append("/v21=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.activityName == null ? "" : collector.activityName, "UTF-8").replace("+", "%20"));

                            requestUrlSuffixBuilder.append("/v39=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.estimatedDeviceType, "UTF-8").replace("+", "%20"));

                            requestUrlSuffixBuilder.append("/v98=");
                            requestUrlSuffixBuilder.append(VERSION);

                            requestUrlSuffixBuilder.append("/v104=");
                            // The device id is sent only when it is non-null and doNotTrack is
                            // false; otherwise the segment is sent with an empty value.
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.deviceId != null && !collector.doNotTrack ? collector.deviceId : "", "UTF-8"));

                            requestUrlSuffixBuilder.append("/v105=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.appName == null ? "" : collector.appName, "UTF-8").replace("+", "%20"));

                            requestUrlSuffixBuilder.append("/v106=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.appVersion == null ? "" : collector.appVersion, "UTF-8").replace("+", "%20"));

                            requestUrlSuffixBuilder.append("/v107=");
                            requestUrlSuffixBuilder.append(collector.screenHeight);

                            requestUrlSuffixBuilder.append("/v108=");
                            requestUrlSuffixBuilder.append(collector.screenWidth);

                            requestUrlSuffixBuilder.append("/v112=");
                            requestUrlSuffixBuilder.append(URLEncoder.encode(collector.aid == null ? "" : collector.aid, "UTF-8").replace("+", "%20"));

                            requestUrlSuffixBuilder.append("/v113=");
                            requestUrlSuffixBuilder.append(hardwareFeaturesToString());
                        } catch (UnsupportedEncodingException e) {
                            logger.printLogMessage(e.toString());
                            // Null marks the encoding failure, so no request goes out for this
                            // event, though it is still removed from the queue below.
                            requestUrlSuffixBuilder = null;
                        }

                        //  A failure past this point still sends what was built so far
                        if (requestUrlSuffixBuilder != null) {
                            try {
                                if (collector.playerState != null) {
                                    // Width and height are joined with a comma, e.g. 640 and 360
                                    // give /v22=640,360.
                                    requestUrlSuffixBuilder.append("/v22=").append(collector.playerState.getInt("width")).append(",").append(collector.playerState.getInt("height"));
                                    requestUrlSuffixBuilder.append("/v25=").append(collector.playerState.getInt("normalSpeed"));
                                    requestUrlSuffixBuilder.append("/v27=").append(collector.playerState.getInt("muted"));
                                    requestUrlSuffixBuilder.append("/v28=").append(collector.playerState.getInt("volume"));
                                    requestUrlSuffixBuilder.append("/v30=").append(collector.playerState.getInt("fullscreen"));
                                    requestUrlSuffixBuilder.append("/v35=").append(collector.playerState.getInt("triggeredByUser"));
                                    requestUrlSuffixBuilder.append("/v36=").append(collector.playerState.getInt("visibility"));
                                }

                                if (collector.i12n != null) {
                                    requestUrlSuffixBuilder.append("/v55=").append(URLEncoder.encode(collector.i12n.toString(), "UTF-8").replace("+", "%20"));
                                }

                                if (collector.contentMetadata != null) {
                                    String metadataAssetId = collector.contentMetadata.getString("assetId");
                                    String actionAssetId = event.getData().getString("assetId");
                                    // Metadata goes in only when it names an asset that the event
                                    // does not. For example, metadata assetId "A1" with event
                                    // assetId "B2" adds v111, a matching "A1" leaves it out, and
                                    // an empty metadata id always leaves it out.
                                    if (!metadataAssetId.equals("") && !metadataAssetId.equals(actionAssetId)) {
                                        requestUrlSuffixBuilder.append("/v111=").append(URLEncoder.encode(collector.contentMetadata.toString(), "UTF-8").replace("+", "%20"));
                                    }
                                }

                                JSONObject eventData = event.getData().getData();
                                // Every event key is lowercased and sent with its value, e.g.
                                // assetId becomes /assetid=..., and the v110 added by push travels
                                // this way.
                                Iterator<String> keys = eventData.keys();
                                while (keys.hasNext()) {
                                    String prop = keys.next();
                                    requestUrlSuffixBuilder.append("/").append(prop.toLowerCase(Locale.ROOT)).append("=").append(URLEncoder.encode(eventData.getString(prop), "UTF-8").replace("+", "%20"));
                                }

                                // The event name goes last, e.g. /e=start.
                                requestUrlSuffixBuilder.append("/e=").append(URLEncoder.encode(collector.getEventName(event.getEventName()), "UTF-8"));
                            } catch (UnsupportedEncodingException | JSONException e) {
                                logger.printLogMessage(e.toString());
                            }
                        }

                        if (requestUrlSuffixBuilder != null) {
                            for (String host: hostList) {
                                try {
                                    url = new URL(host + requestUrlSuffixBuilder);
                                } catch (MalformedURLException e) {
                                    logger.printLogMessage(e.toString());
                                }

                                if (url != null) {
                                    try {
                                        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                                        // HEAD request with a 5 s connect timeout and a 10 s read
                                        // timeout. Only 204 counts as success and stops the host
                                        // loop; any other code, timeout or IO error moves on to
                                        // the next host.
                                        connection.setRequestMethod("HEAD");
                                        connection.setConnectTimeout(5000);
                                        connection.setReadTimeout(10000);
                                        connection.connect();

                                        int responseCode = connection.getResponseCode();
                                        logger.printLogMessage("Request sent: " + event.getEventName() + ", response: " + responseCode);
                                        if (responseCode == 204) {
                                            logger.printLogMessage("Request successful: " + url.toString());

                                            // On success, the debugger receives the URL that was
                                            // accepted, URL-encoded.
                                            collector.getDebugger().pushMessage("ping", URLEncoder.encode(url.toString(), "UTF-8"));

                                            break;
                                        }
                                    } catch (SocketTimeoutException e) {
                                        logger.printLogMessage(e.toString());
                                    } catch (IOException e) {
                                        logger.printLogMessage(e.toString());
                                    }
                                }
                            }
                        }

                        // The event is removed whether or not any host accepted it, so a failed
                        // event is not retried.
                        collector.removeFirstFromQueue();
                    }
                } while (event != null);

                // Cleared only after the queue is empty, so the next collect call starts a fresh
                // worker.
                collector.isCollectionRunning = false;
            } catch (Exception e) {
                logger.printLogMessage(e.toString());
            }
        } else if (currentActivity != null) {
            // Loaders run before init so that every field is set before init calls collect.
            loadAdvertisingInfoId();
            loadApplicationInfo();
            loadScreenInfo();
            loadTimezoneOffset();
            loadEstimatedDeviceType();
            loadHardwareFeatures();
            loadAid();
            collector.init();
        }
    }

    private void loadAdvertisingInfoId() {
        AdvertisingIdClient.Info adInfo = null;

        try {
            adInfo
                    = AdvertisingIdClient
                    .getAdvertisingIdInfo(currentActivity);
        } catch (IOException e1) {
            logger.printLogMessage(e1.toString());
        } catch (GooglePlayServicesNotAvailableException e1) {
            logger.printLogMessage(e1.toString());
        } catch (GooglePlayServicesRepairableException e1) {
            logger.printLogMessage(e1.toString());
        }

        // If any of the three exceptions occurred, adInfo stays null and a fixed placeholder id is
        // used with doNotTrack false.
        if (adInfo != null) {
            collector.deviceId
                    = adInfo.getId();
            collector.doNotTrack
                    = adInfo.isLimitAdTrackingEnabled();

            collector.getDebugger().pushMessage("loadAdvertisingId", collector.deviceId);
        } else {
            collector.deviceId = "00000000-0000-0000-0000-000000000000";
            collector.doNotTrack = false;

            collector.getDebugger().pushMessage("loadAdvertisingId", "not available");
        }
    }

    private void loadApplicationInfo() {
        Context context = currentActivity.getBaseContext();
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When the package lookup fails, appName and appVersion keep their previous values, and
        // null values are sent as empty.
        if (pInfo != null) {
            collector.appName = pInfo.packageName;
            collector.appVersion = pInfo.versionName;

            try {
                JSONObject applicationMetadataJson = new JSONObject();
                applicationMetadataJson.put("appName", collector.appName);
                applicationMetadataJson.put("appVersion", collector.appVersion);

                collector.getDebugger().pushMessage("loadApplicationInfo", applicationMetadataJson);
            } catch (JSONException e) {
                logger.printLogMessage(e.toString());
            }
        }
    }

    private void loadScreenInfo() {
        DisplayMetrics metrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        collector.availableHeight = metrics.heightPixels;
        collector.availableWidth = metrics.widthPixels;
        // Screen height adds the navigation bar only when the system reports one, e.g. a usable
        // height of 2280 plus a 120 px bar gives 2400. Width is not adjusted.
        collector.screenHeight = metrics.heightPixels + (hasNavigationBar(currentActivity.getResources()) ? getNavigationBarHeight() : 0);
        collector.screenWidth = metrics.widthPixels;
        collector.pixelRatio = metrics.density;

        try {
            JSONObject screenMetadataJson = new JSONObject();
            screenMetadataJson.put("availableHeight", collector.availableHeight);
            screenMetadataJson.put("availableWidth", collector.availableWidth);
            screenMetadataJson.put("screenHeight", collector.screenHeight);
            screenMetadataJson.put("screenWidth", collector.screenWidth);
            screenMetadataJson.put("pixelRatio", collector.pixelRatio);

            collector.getDebugger().pushMessage("loadScreenInfo", screenMetadataJson);
        } catch (JSONException e) {
            logger.printLogMessage(e.toString());
        }
    }

    private boolean hasNavigationBar(Resources resources) {
        // An id of 0 means the system resource does not exist, which counts as having no
        // navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The bar height is the real display height minus the usable height, e.g. 2400 − 2280 =
        // 120. It is 0 when the two are equal.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    private void loadTimezoneOffset() {
        int offset;

        //  Minutes behind UTC, negative for zones east of UTC
        String timezone = new SimpleDateFormat("Z", Locale.getDefault()).format(System.currentTimeMillis());
        // Format "Z" gives a sign plus four digits. For "+0130", hours 01 and minutes 30 give 90,
        // and the plus sign makes it −90. "-0500" gives 300.
        offset = 60 * Integer.parseInt(timezone.substring(1, 3)) + Integer.parseInt(timezone.substring(3));
        collector.timezoneOffset = (timezone.charAt(0) == '+' ? -1 : 1) * offset;

        collector.getDebugger().pushMessage("loadTimezoneOffset", collector.timezoneOffset);
    }

    private void loadAid() {
        try {
            // Any failure only prints a stack trace and leaves aid as it was, which is sent as
            // empty when null.
            String aid = Settings.Secure.getString(currentActivity.getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            collector.aid = aid;

            collector.getDebugger().pushMessage("loadAndroidId", collector.aid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadEstimatedDeviceType() {
        try {
            Context context = currentActivity.getBaseContext();
            if (isTelevision()) {
                collector.estimatedDeviceType = DEVICE_TYPE_TELEVISION;
            } else {
                // A size class of large or above, such as large or xlarge, counts as a tablet, and
                // smaller sizes count as smartphones. Any exception along the way yields
                // "unrecognized".
                int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                boolean isLargeTablet = layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
                if (isLargeTablet) {
                    collector.estimatedDeviceType = DEVICE_TYPE_TABLET;
                } else {
                    collector.estimatedDeviceType = DEVICE_TYPE_SMARTPHONE;
                }
            }
        } catch (Exception e) {
            collector.estimatedDeviceType = DEVICE_TYPE_UNRECOGNIZED;
        }

        collector.getDebugger().pushMessage("estimateDeviceType", collector.estimatedDeviceType);
    }

    private boolean isTelevision() {
        PackageManager pm = currentActivity.getBaseContext().getPackageManager();
        // && binds tighter than ||, so a device counts as a television if it has leanback, or if
        // it has neither a touchscreen nor telephony.
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) && !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void loadHardwareFeatures() {
        PackageManager pm = currentActivity.getBaseContext().getPackageManager();
        // The index order fixes the digit order in v113.
        collector.hardwareFeatures[0] = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        collector.hardwareFeatures[1] = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        collector.hardwareFeatures[2] = pm.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH);
        collector.hardwareFeatures[3] = pm.hasSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT);
        collector.hardwareFeatures[4] = pm.hasSystemFeature(PackageManager.FEATURE_NFC);
        collector.hardwareFeatures[5] = pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        collector.hardwareFeatures[6] = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        collector.hardwareFeatures[7] = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    private String hardwareFeaturesToString() {
        StringBuilder string = new StringBuilder();

        // One digit per flag in index order, e.g. touchscreen and telephony only give "11000000".
        for (int i = 0; i < collector.hardwareFeatures.length; i++) {
            string.append(collector.hardwareFeatures[i] ? "1" : "0");
        }

        return string.toString();
    }
}
