/*
 * Exposes an account authenticator to clients that bind to this service: onBind asks the injected
 * provider for an authenticator and returns its binder.
 */
package cz.garrolix.androidtv.account.authenticator;

import android.content.Intent;
import android.os.IBinder;

import cz.garrolix.android.auth.StvAccountAuthenticator;

import javax.inject.Inject;
import javax.inject.Provider;

public class StvAuthenticatorService extends Hilt_StvAuthenticatorService {

    /**
     * Filled by StvAuthenticatorService_MembersInjector; if it is still null when onBind runs, the
     * call throws NullPointerException.
     */
    @Inject Provider<StvAccountAuthenticator> stvAccountAuthenticatorProvider;

    @Override
    public IBinder onBind(Intent intent) {
        return stvAccountAuthenticatorProvider.get().getIBinder();
    }
}
