/*
 * Dagger utility module that picks build-flavor customizations, provides one NetInfo and builds
 * the optional request-signing helper. It also decides picture-in-picture support. The flavor
 * choice and signing setup read BuildConfig constants. The picture-in-picture flag depends on the
 * injected "isPipDisabled" value and on the platform version.
 */
package cz.garrolix.androidtv.dagger.module

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.utils.netinfo.NetInfoProvider
import cz.garrolix.androidapi.util.signing.SignData
import cz.garrolix.androidapi.util.signing.SignDataWithFunction
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.util.DefaultFlavorCustomizations
import cz.garrolix.androidtv.util.EasyTvFlavorCustomizations
import cz.garrolix.androidtv.util.FlavorCustomizations
import cz.garrolix.androidtv.util.OvigoFlavorCustomizations
import cz.garrolix.androidtv.util.RequestUtil
import cz.garrolix.androidtv.util.RikPlusFlavorCustomizations
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

@Module
class UtilModule {

    @Provides
    fun provideFlavorCustomizations(
        defaultFlavorCustomizations: DefaultFlavorCustomizations,
        ovigoFlavorCustomizations: OvigoFlavorCustomizations,
        easyTvFlavorCustomizations: EasyTvFlavorCustomizations,
        rikPlusFlavorCustomizations: RikPlusFlavorCustomizations
    ): FlavorCustomizations {
        // The EasyTv group, Ovigo and RikPlus get their own customizations; every other flavor
        // gets the defaults.
        return when {
            // Checked first, so any flavor in the EasyTv list gets those customizations before the
            // single-name checks run.
            isEasyTvCustomization() -> easyTvFlavorCustomizations
            BuildConfig.FLAVOR_customization == "ovigo" -> ovigoFlavorCustomizations
            BuildConfig.FLAVOR_customization == "rikPlus" -> rikPlusFlavorCustomizations
            else -> defaultFlavorCustomizations
        }
    }

    /**
     * Groups several customization names that share the EasyTv customizations.
     */
    private fun isEasyTvCustomization(): Boolean {
        val easyTvCustomizations = listOf(
            "ngt",
            "opcao",
            "dipelnet",
            "carajasnet",
            "easyTv",
            "showPlay",
            "gigafy",
            "fibraTaboao",
            "unitv"
        )

        // Match is exact and case-sensitive against the customization part of the flavor name.
        return easyTvCustomizations.contains(BuildConfig.FLAVOR_customization)
    }

    @Provides
    @Singleton
    fun provideNetInfo(netInfoProvider: NetInfoProvider): NetInfo {
        return netInfoProvider.provideNetInfo()
    }

    @Provides
    @Named("signDataWithFunction")
    fun provideSignDataWithFunction(timeInfo: TimeInfo): Optional<SignDataWithFunction> {
        //for unsupported api versions
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 (M) no signing helper is offered, and None is returned.
            Optional.None()
        } else {
            // A null APP_ID also yields None through the trailing elvis, so signing needs both API
            // 23+ and an app id.
            BuildConfig.APP_ID?.let {
                SignData(
                    appId = it,
                    deviceClass = "1.106.155-androidtv"
                ).let {
                    // getTime is a lambda, so timeInfo.now is read each time a request is signed,
                    // not once when this object is provided.
                    SignDataWithFunction(
                        signData = it,
                        prepare = RequestUtil::prepare,
                        getTime = { timeInfo.now }
                    ).toOptional()
                }
            } ?: Optional.None()
        }
    }

    @Provides
    @Named("hasPictureInPictureSupport")
    fun provideHasPictureInPictureSupport(
        @ApplicationContext appContext: Context,
        @Named("isPipDisabled") isPipDisabled: Boolean
    ): Boolean {
        // The disable flag wins. Otherwise API 26 (O) or later asks the package manager for the
        // picture-in-picture feature, and older versions always get false.
        return if (isPipDisabled) {
            false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE)
        } else {
            false
        }
    }
}
