/*
 * Shows one transient notification view inside a FrameLayout. setParams inflates the cookie
 * layout, checks its required child views, and applies the background, icons, title, gravity and
 * animations from the params. The entry path then arms a delayed dismiss. Dismissal may play an
 * exit animation, then notifies an optional listener, hides the view and detaches it from its
 * parent after a short delay. setParams must run before any code that touches the child views,
 * since they stay null until it inflates them.
 */
package cz.garrolix.androidtv.message.cookiebar2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cz.garrolix.androidtv.R;

final class Cookie extends FrameLayout implements View.OnTouchListener {

  private int layoutGravity;

  /**
   * Milliseconds until auto-dismiss; the constructor sets it to 5000 and setParams replaces it
   * from the params.
   */
  private long duration;
  /**
   * Animation resource ids where 0 means none: entry then starts the dismiss timer at once, and
   * dismissal removes the view without animating.
   */
  private int animationIn;
  private int animationOut;
  private boolean isAutoDismissEnabled;

  private FrameLayout layoutCookie;
  private FrameLayout background;
  private TextView title;
  private ImageView smallIcon;
  private ImageView largeIcon;

  /**
   * Loaded only when animationOut is nonzero, and dismiss reads it only in that case.
   */
  private Animation slideOutAnimation;

  public interface CookieBarDismissListener {

    /**
     * Called when the cookie is dismissed.
     */
    void onDismiss();
  }

  public Cookie(Context context) {
    this(context, null);
  }

  public Cookie(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Cookie(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    duration = 5000L;
    layoutGravity = Gravity.TOP;
  }

  private void initViews() {
    inflate(getContext(), R.layout.cookie_layout, this);
    layoutCookie = (FrameLayout) findViewById(R.id.cookie);

    background = (FrameLayout) findViewById(R.id.background);
    title = (TextView) findViewById(R.id.title);

    smallIcon = (ImageView) findViewById(R.id.smallIcon);
    largeIcon = (ImageView) findViewById(R.id.largeIcon);

    // Checked before setOnTouchListener, so a missing view fails with the descriptive exception
    // rather than a NullPointerException.
    validateLayoutIntegrity();

    layoutCookie.setOnTouchListener(this);
  }

  /**
   * Fails fast when the inflated cookie layout lacks one of the required views.
   */
  private void validateLayoutIntegrity() {
    if (layoutCookie == null ||
      background == null ||
      title == null ||
      smallIcon == null ||
      largeIcon == null) {
      throw new RuntimeException(
        "Your custom cookie view is missing one of the " + "default required views");
    }
  }

  public void setParams(CookieBar.Params params) {
    // Inflation and validation come first because every step below writes to the child views.
    initViews();

    duration = params.duration;

    layoutGravity = params.cookiePosition;

    animationIn = params.animationIn;
    animationOut = params.animationOut;

    isAutoDismissEnabled = params.enableAutoDismiss;

    // A zero resource id leaves the view as the layout defines it.
    if (params.backgroundResId != 0) {
      background.setVisibility(VISIBLE);
      background.setBackgroundResource(params.backgroundResId);
    }

    if (params.smallIconResId != 0) {
      smallIcon.setVisibility(VISIBLE);
      smallIcon.setImageResource(params.smallIconResId);

      if (params.iconAnimator != null) {
        params.iconAnimator.setTarget(smallIcon);
        params.iconAnimator.start();
      }
    }

    if (params.largeIconResId != 0) {
      largeIcon.setVisibility(VISIBLE);
      largeIcon.setImageResource(params.largeIconResId);

      // When both icons are set, the one animator is retargeted from the small icon to the large
      // one and started again.
      if (params.iconAnimator != null) {
        params.iconAnimator.setTarget(largeIcon);
        params.iconAnimator.start();
      }
    }

    if (!TextUtils.isEmpty(params.title)) {
      title.setVisibility(VISIBLE);
      title.setText(params.title);
    }

    // The animations are built last because createInAnim may arm the timer right away, and the
    // dismiss it triggers reads duration and animationOut, which are copied above.
    setLayoutGravity();
    createInAnim();
    createOutAnim();
  }

  /**
   * Reads the layout params, lets the caller change them, and sets them back so the change takes
   * effect in the next layout.
   */
  private void setLayoutParameters(LayoutCookieParamModifier paramModifier) {
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutCookie.getLayoutParams();
    paramModifier.modifyLayoutCookieParams(layoutParams);
    layoutCookie.setLayoutParams(layoutParams);
  }

  private interface LayoutCookieParamModifier {
    void modifyLayoutCookieParams(FrameLayout.LayoutParams params);
  }

  private void setLayoutGravity() {
    setLayoutParameters(params -> params.gravity = layoutGravity);
  }

  /**
   * With top gravity the children get a band from y 0 to the cookie's measured height. For
   * example, a measured height of 120 lays them out in 0..120 whatever t and b are.
   */
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (hasVerticalGravity(Gravity.TOP)) {
      super.onLayout(changed, l, 0, r, layoutCookie.getMeasuredHeight());
    } else {
      super.onLayout(changed, l, t, r, b);
    }
  }

  private void createInAnim() {
    // With no entry animation the dismiss timer starts here at once, and setAnimation is never
    // reached.
    if (animationIn == 0) {
      startDismissTimer();
      return;
    }

    Animation inAnim = AnimationUtils.loadAnimation(getContext(), animationIn);
    inAnim.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        // After the entry animation ends, the timer starts only when auto-dismiss is enabled.
        if (!isAutoDismissEnabled) {
          return;
        }

        startDismissTimer();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    // The loaded animation has no set start time, so it runs when the view is next drawn rather
    // than immediately.
    setAnimation(inAnim);
  }

  private void startDismissTimer() {
    // Posts to this view's queue, so dismiss runs on the UI thread after duration ms, for example
    // 5000 ms with the constructor default.
    postDelayed(this::dismiss, duration);
  }

  private void createOutAnim() {
    if (animationOut != 0) {
      slideOutAnimation = AnimationUtils.loadAnimation(getContext(), animationOut);
    }
  }

  public void dismiss() {
    dismiss(null);
  }

  public void dismiss(final CookieBarDismissListener listener) {
    // animationOut stays 0 until setParams, so a dismiss before setParams removes the view without
    // animating. Otherwise createOutAnim has already loaded slideOutAnimation.
    if (animationOut == 0) {
      removeCookieView(listener);
      return;
    }

    slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        removeCookieView(listener);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    // The view is removed only in onAnimationEnd, once the exit animation completes.
    startAnimation(slideOutAnimation);
  }

  private void removeCookieView(CookieBarDismissListener listener) {
    // The listener is told of the dismissal before the view is hidden and detached.
    if (listener != null) {
      listener.onDismiss();
    }

    setVisibility(GONE);
    removeFromParent();
  }

  private void removeFromParent() {
    // Detaching waits 200 ms after hiding. The parent check skips removal when the view is already
    // detached, for example when a second dismiss posts another removal.
    postDelayed(() -> {
      ViewParent parent = getParent();
      if (parent != null) {
        clearAnimation();
        ((ViewGroup) parent).removeView(this);
      }
    }, 200L);
  }

  /**
   * Only the vertical bits are compared. For example, TOP|CENTER_HORIZONTAL (48|1 = 49) masked
   * with 0x70 gives 48, which equals TOP.
   */
  public boolean hasVerticalGravity(int gravity) {
    return (layoutGravity & Gravity.VERTICAL_GRAVITY_MASK) == gravity;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {

    // Returning false leaves the touch unconsumed, so the view's own touch handling still receives
    // the event.
    return false;
  }
}
