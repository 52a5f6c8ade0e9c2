package cz.garrolix.androidtv.dagger.module

import android.content.Context
import android.os.Build
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

@Module
class VariablesModule {
    @Provides
    @Named("build_product")
    fun providesProduct(): String {
        // Guards against a null platform value so consumers always get a non-null string.
        return Build.PRODUCT ?: ""
    }

    /**
     * Same as release package name, that is without the optionally added ".debug" suffix
     */
    @Provides
    @Named("package_name_release")
    fun providePackageNameRelease(@ApplicationContext context: Context): String {
        val packageNameRelease = context.packageName
        // application package for debug builds has suffix ".debug"
        return packageNameRelease.removeSuffix(".debug")
    }
}
