/*
 * Dagger module exposing three platform objects, each built from the application context rather
 * than an Activity. No method is scoped, so every injection calls its method again.
 */
package cz.garrolix.android.common.util

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

@Module
class CommonAndroidModule {

    /** The device's Android ID (the security UUID of pairing); "" when the platform gives none. */
    @SuppressLint("HardwareIds")
    @Provides
    @Named("androidId")
    fun provideAndroidId(@ApplicationContext context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * AccountManager.get with the application context gives a manager that is not tied to any
     * screen's lifetime.
     */
    @Provides
    fun provideAccountManager(@ApplicationContext context: Context): AccountManager = AccountManager.get(context)

    /** The app's default preferences file (the settings screens write the same one). */
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
