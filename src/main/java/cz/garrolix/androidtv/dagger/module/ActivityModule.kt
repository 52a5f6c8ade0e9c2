package cz.garrolix.androidtv.dagger.module

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides

/**
 * Activity-level bindings, installed in the activity component.
 */
@Module
class ActivityModule {

    /**
     * The FragmentManager of the hosting activity, for classes that show or replace fragments
     * without holding the activity themselves.
     */
    @Provides
    internal fun provideFragmentManager(activity: FragmentActivity): FragmentManager =
        activity.supportFragmentManager
}
