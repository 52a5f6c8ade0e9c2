package cz.garrolix.androidtv.message.cookiebar2;

/**
 * Callback for click events on the cookie.
 */
public interface OnActionClickListener {
  /**
   * Takes no arguments, so a click carries no cookie or other context.
   */
  void onClick();
}
