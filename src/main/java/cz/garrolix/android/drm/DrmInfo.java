/*
 * Shared holder for the latest DRM registration outcome, written and read from any thread; each
 * set replaces the previous result.
 */
package cz.garrolix.android.drm;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's DRM registration, as found at login (or by the TV input service); the player reads
 * it for the license URL of DRM streams. Null until known.
 */
@Singleton
public class DrmInfo {
  /**
   * volatile, so readers see the latest reference. null is separate from an Error result, and
   * callers must handle both.
   */
  private volatile DrmRegistrationResult drmRegistrationResult;

  @Inject
  public DrmInfo() {
  }

  public DrmRegistrationResult getDrmRegistrationResult() {
    return drmRegistrationResult;
  }

  public void setDrmRegistrationResult(DrmRegistrationResult drmRegistrationResult) {
    this.drmRegistrationResult = drmRegistrationResult;
  }
}
