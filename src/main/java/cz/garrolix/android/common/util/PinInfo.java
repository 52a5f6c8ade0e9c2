/*
 * One shared flag for synchronous checks of the PIN state. Changing it notifies no one.
 */
package cz.garrolix.android.common.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the parental PIN is unlocked at the moment; set by the PIN lock manager, read by
 * everything that shows or plays PIN-protected content.
 */
@Singleton
public class PinInfo {
  /**
   * volatile, so a change made on one thread is seen by reads on other threads.
   */
  private volatile boolean pinUnlocked = false;

  @Inject
  public PinInfo() {
  }

  public boolean isPinUnlocked() {
    return pinUnlocked;
  }

  public void setPinUnlocked(boolean pinUnlocked) {
    this.pinUnlocked = pinUnlocked;
  }
}
