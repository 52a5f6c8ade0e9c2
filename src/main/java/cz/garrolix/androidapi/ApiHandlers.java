/*
 * Holds two app-supplied callbacks for the API layer in one singleton, so every holder of
 * ApiHandlers sees the same hooks. Both start null and stay null until the app sets them. The
 * getters return whatever was set last, and callers must handle null.
 */
package cz.garrolix.androidapi;

import androidx.annotation.Nullable;

import cz.garrolix.androidapi.exception.DeviceLoginError;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Hooks the app sets on the API layer: a handler told about device login errors, and an optional rewrite of response
 * bodies (url, body) -> new body, where null keeps the body as it is.
 */
@Singleton
public class ApiHandlers {

    /**
     * A later set replaces the earlier handler; passing null removes it.
     */
    @Nullable
    private Function1<? super DeviceLoginError, Unit> deviceLoginErrorHandler;

    /**
     * Receives the URL first and the body second.
     */
    @Nullable
    private Function2<? super String, ? super String, String> customResponseBodyHandler;

    @Inject
    public ApiHandlers() {
    }

    @Nullable
    public Function1<? super DeviceLoginError, Unit> getDeviceLoginErrorHandler() {
        return deviceLoginErrorHandler;
    }

    public void setDeviceLoginErrorHandler(@Nullable Function1<? super DeviceLoginError, Unit> deviceLoginErrorHandler) {
        this.deviceLoginErrorHandler = deviceLoginErrorHandler;
    }

    @Nullable
    public Function2<? super String, ? super String, String> getCustomResponseBodyHandler() {
        return customResponseBodyHandler;
    }

    public void setCustomResponseBodyHandler(@Nullable Function2<? super String, ? super String, String> customResponseBodyHandler) {
        this.customResponseBodyHandler = customResponseBodyHandler;
    }
}
