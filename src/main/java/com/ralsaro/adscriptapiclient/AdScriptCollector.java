/*
 * Holds the state of one measurement client: device, app and user fields, content metadata, player
 * state, and a queue of pushed events that a background worker drains into network requests. init
 * and push each record their work and then call collect, which starts a worker thread only when
 * isCollectionRunning is false. The worker reads the public fields directly and takes events
 * through firstFromQueue and removeFirstFromQueue. The queue is the only structure guarded by a
 * lock; the other fields are read across threads without one. When the debugger is enabled, the
 * same object also runs as a timer task that sends debugger messages whenever i12n, player state
 * or content metadata hash differently from the last value sent.
 */
package com.ralsaro.adscriptapiclient;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdScriptCollector extends TimerTask {
    public String implementationId;
    public String clientUserId;                                                                     //  v11
    public String aid;                                                                              //  v112
    /**
     * Set once in the constructor; init reports it as "ts", and push subtracts it from the current
     * time to fill v110.
     */
    private final long apiLoadTimestamp;                                                            //  v110
    private AdScriptDebugger debugger;

    public AdScriptI12n i12n;
    /**
     * Hash of i12n last reported to the debugger. It starts at 0, so the first timer run reports
     * i12n unless its hash happens to be 0; the other two hash fields work the same way.
     */
    private int i12nHashCode;
    public String estimatedDeviceType;                                                              //  v39
    public Boolean doNotTrack;                                                                      //  v9
    public String deviceId;                                                                         //  v104
    public int screenHeight;                                                                        //  v107
    public int screenWidth;                                                                         //  v108
    public int availableHeight;                                                                     //  v6
    public int availableWidth;                                                                      //  v7
    public float pixelRatio;                                                                        //  v8
    public int timezoneOffset;                                                                      //  v10
    /**
     * Eight flags filled in a fixed order by the worker's hardware loader and sent as eight digits
     * under v113.
     */
    public boolean[] hardwareFeatures;                                                              //  v113

    public String appName;                                                                          //  v105
    public String appVersion;                                                                       //  v106

    public String sessionId;                                                                        //  v1

    public AdScriptDataObject contentMetadata;
    private int contentMetadataHashCode;

    public AdScriptPlayerState playerState;
    private int playerStateHashCode;

    public AdScriptLogPrinter logger;

    /**
     * First in, first out: push appends at the end, and the worker reads and removes index 0.
     * Every access locks on the list itself because push runs on the caller's thread while the
     * worker drains on its own.
     */
    private final ArrayList<AdScriptEventData> queue;
    public Boolean isInitialized;
    private boolean isDebugModeChecked;
    public Boolean isLoggingEnabled;
    /**
     * Guard that keeps collect from starting a second worker while one is flagged as running; the
     * worker clears it once the queue is empty.
     */
    public Boolean isCollectionRunning;

    public String activityName;

    /**
     * Every field gets its default before the debugger is created, so the debugger is linked to a
     * fully set-up instance.
     */
    public AdScriptCollector(String implementationId) {
        clientUserId = "";
        hardwareFeatures = new boolean[] { false, false, false, false, false, false, false, false };
        playerState = new AdScriptPlayerState();
        playerStateHashCode = 0;
        i12n = new AdScriptI12n();
        i12nHashCode = 0;
        contentMetadata = new AdScriptDataObject();
        contentMetadataHashCode = 0;
        isInitialized = false;
        isLoggingEnabled = false;
        isCollectionRunning = false;
        logger = new AdScriptLogger();
        queue = new ArrayList<AdScriptEventData>();
        isDebugModeChecked = false;

        logger.printLogMessage("Collector instance created");

        this.implementationId = implementationId;
        apiLoadTimestamp = System.currentTimeMillis();

        debugger = new AdScriptDebugger();
        debugger.setCollector(this);
    }

    /**
     * Same setup as the one-argument constructor; the empty clientUserId assigned first is
     * replaced by the argument further down.
     */
    public AdScriptCollector(String implementationId, String clientUserId) {
        this.clientUserId = "";
        hardwareFeatures = new boolean[] { false, false, false, false, false, false, false, false };
        playerState = new AdScriptPlayerState();
        playerStateHashCode = 0;
        i12n = new AdScriptI12n();
        i12nHashCode = 0;
        contentMetadata = new AdScriptDataObject();
        contentMetadataHashCode = 0;
        isInitialized = false;
        isLoggingEnabled = false;
        isCollectionRunning = false;
        logger = new AdScriptLogger();
        queue = new ArrayList<AdScriptEventData>();
        isDebugModeChecked = false;

        logger.printLogMessage("Collector instance created");

        this.implementationId = implementationId;
        this.clientUserId = clientUserId;

        apiLoadTimestamp = System.currentTimeMillis();

        debugger = new AdScriptDebugger();
        debugger.setCollector(this);
    }

    /**
     * The worker calls this at the start of every run; the flag makes debugger.check happen at
     * most once per collector.
     */
    public void checkDebugMode() {
        if (!isDebugModeChecked) {
            isDebugModeChecked = true;
            debugger.check();
        }
    }

    /**
     * isInitialized is set before collect so that the worker it starts takes the sending branch
     * rather than the device-loading branch. A JSON failure here is only logged and does not stop
     * the collect call.
     */
    public void init() {
        logger.printLogMessage("Collector init invoked");

        isInitialized = true;
        try {
            JSONObject collectorInitializedJson = new JSONObject();
            collectorInitializedJson.put("iid", implementationId);
            collectorInitializedJson.put("ts", apiLoadTimestamp);
            debugger.pushMessage("collectorInitialized", collectorInitializedJson);
        } catch (JSONException e) {
            logger.printLogMessage(e.toString());
        }

        collect();
    }

    public void sessionStart() {
        // A fresh random UUID on each call; every request built afterwards carries it as v1.
        sessionId = UUID.randomUUID().toString();
        logger.printLogMessage("Collector session started");

        debugger.setSessionId(sessionId);
    }

    public void push(AdScriptEventEnum eventName, AdScriptDataObject eventData) throws AdScriptException {
        logger.printLogMessage("Collector push invoked: (" + getEventName(eventName) + ", " + eventData.toString() + ")");

        // Validation comes first, so an invalid object throws AdScriptException before anything is
        // queued or timestamped.
        new AdScriptDataObjectValidator().validate(eventData);

        //  Add time elapsed since the collector was created
        try {
            // Milliseconds since construction, e.g. a push 2500 ms after the collector was built
            // stores 2500; the worker later sends it as /v110=2500 with the other event keys.
            eventData.set("v110", System.currentTimeMillis() - apiLoadTimestamp);
        } catch (JSONException e) {
            logger.printLogMessage(e.toString());
        }

        synchronized (queue) {
            queue.add(new AdScriptEventData(eventName, eventData));
        }

        // Debugger copy of the call as an array: event name, event data, current time, content
        // metadata, player state.
        JSONArray actionJson = new JSONArray();
        actionJson.put(getEventName(eventName));
        actionJson.put(eventData.getData());
        actionJson.put(System.currentTimeMillis());
        actionJson.put(contentMetadata.getData());
        actionJson.put(playerState.getData());

        debugger.pushMessage("call push", actionJson);

        collect();
    }

    public AdScriptEventData firstFromQueue() {
        synchronized (queue) {
            // Returns null on an empty queue; the worker uses this null to end its loop.
            return queue.isEmpty() ? null : queue.get(0);
        }
    }

    public void removeFirstFromQueue() {
        synchronized (queue) {
            // Removing from an empty queue does nothing, rather than throwing.
            if (!queue.isEmpty()) {
                queue.remove(0);
            }
        }
    }

    public void collect() {
        if (!isCollectionRunning) {
            // The flag is set before the thread starts, so repeated calls made while a worker runs
            // start no extra thread.
            isCollectionRunning = true;
            new Thread(new AdScriptRunnable(this)).start();
        }
    }

    public String getEventName(AdScriptEventEnum eventName) {
        return switch (eventName) {
            case START -> "start";
            case PROGRESS1 -> "progress1";
            case FIRSTQUARTILE -> "firstQuartile";
            case MIDPOINT -> "midpoint";
            case THIRDQUARTILE -> "thirdQuartile";
            case COMPLETE -> "complete";
            case VIEWSTART -> "viewStart";
            case VIEWEND -> "viewEnd";
            // Any constant not listed maps to null; the worker sends this result as the final /e=
            // segment.
            default -> null;
        };
    }

    @Override
    public void run() {
        // Timer callback; it does nothing unless the debugger is enabled, and each check reports
        // only when its hash changed.
        if (debugger.isEnabled()) {
            checkI12nChange();
            checkPlayerStateChange();
            checkContentMetadataChange();
        }
    }

    public void setupDebuggerChecksTimer() {
        if (debugger.isEnabled()) {
            // Runs this task after 30 ms and then every 30 ms on a new Timer thread. A TimerTask
            // can be scheduled only once, so a second call with the debugger enabled throws
            // IllegalStateException.
            new Timer().schedule(this, 30, 30);
        }
    }

    private void checkI12nChange() {
        // Objects.hashCode yields 0 for null, so a null i12n matches the initial stored 0 and
        // reports nothing.
        int hash = Objects.hashCode(i12n);
        if (hash != i12nHashCode) {
            i12nHashCode = hash;
            debugger.pushMessage("call setI12n", i12n.getData());
        }
    }

    private void checkContentMetadataChange() {
        int hash = Objects.hashCode(contentMetadata);
        if (hash != contentMetadataHashCode) {
            contentMetadataHashCode = hash;
            debugger.pushMessage("call setContentMetadata", contentMetadata.getData());
        }
    }

    private void checkPlayerStateChange() {
        int hash = Objects.hashCode(playerState);
        if (hash != playerStateHashCode) {
            playerStateHashCode = hash;
            debugger.pushMessage("call setPlayerState", playerState.getData());
        }
    }

    public AdScriptDebugger getDebugger() {
        return debugger;
    }
}
