/*
 * Builds a launch Intent for the one package named in getLaunchIntentForPackage, using the
 * injected PackageManager; @Reusable lets Dagger share an instance.
 */
package cz.garrolix.androidtv.util;

import android.content.Intent;
import android.content.pm.PackageManager;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class PackageUtil {

    private final PackageManager mPackageManager;

    @Inject
    public PackageUtil(PackageManager packageManager) {

        mPackageManager = packageManager;
    }

    /**
     * Looks up only the fixed package "cz.garrolix.updater". It returns null when that package
     * has no launch intent.
     */
    public Intent getLaunchIntentForPackage() {

        Intent launchIntent = mPackageManager.getLaunchIntentForPackage("cz.garrolix.updater");
        if (launchIntent != null) {

            // The launcher category and the no-animation flag are added only to an Intent that was
            // found; a null result is returned unchanged.
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        return launchIntent;
    }

    /**
     * Delegates straight to getLaunchIntentForPackage, so both methods return the same Intent, or
     * null.
     */
    public Intent getLaunchIntentForBoxUpdaterPackage() {

        return getLaunchIntentForPackage();
    }
}
