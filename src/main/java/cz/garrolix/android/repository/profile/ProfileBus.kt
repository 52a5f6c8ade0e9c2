/*
 * Shares one subject app-wide through which the active profile is pushed to subscribers.
 */
package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.Profile
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Announces the active profile of the session; [activeProfileMessage] keeps the latest one for late readers.
 */
@Singleton
class ProfileBus @Inject constructor() {
    /**
     * Created without a seed, so subscribers get nothing until the first onNext, then the latest
     * profile.
     */
    val activeProfileMessage: BehaviorSubject<Profile> = BehaviorSubject.create()
}
