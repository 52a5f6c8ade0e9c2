/*
 * Holds one Provider for each dependency of PlayerControlsView. When injectMembers runs, it pulls
 * a value from each provider and writes it straight into the view's matching field. The static
 * inject methods do the actual assignment, and a component that already holds the values can call
 * them on their own. The fields are assigned directly from another class in the same package, so
 * the view's fields cannot be private. The view must not rely on them until injectMembers has been
 * called on it.
 */
package cz.garrolix.androidtv.player.controls;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.android.seekbarpreview.PreviewManager;
import cz.garrolix.android.vast.overlay.VastButtonDynamicAnimationManager;
import cz.garrolix.androidtv.util.DrawableProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerControlsView_MembersInjector implements MembersInjector<PlayerControlsView> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call asks for the
   * dependency again; whether that yields a shared or a fresh object depends on the binding behind
   * the provider.
   */
  private final Provider<DrawableProvider> drawableProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<VastButtonDynamicAnimationManager> vastButtonDynamicAnimationManagerProvider;

  public PlayerControlsView_MembersInjector(Provider<DrawableProvider> drawableProvider,
      Provider<PreviewManager> previewManagerProvider, Provider<PinInfo> pinInfoProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider, Provider<StringProvider> stringProvider,
      Provider<VastButtonDynamicAnimationManager> vastButtonDynamicAnimationManagerProvider) {
    this.drawableProvider = drawableProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
    this.stringProvider = stringProvider;
    this.vastButtonDynamicAnimationManagerProvider = vastButtonDynamicAnimationManagerProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor; it returns the interface type, so
   * callers don't depend on this class.
   */
  public static MembersInjector<PlayerControlsView> create(
      Provider<DrawableProvider> drawableProvider, Provider<PreviewManager> previewManagerProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<VastButtonDynamicAnimationManager> vastButtonDynamicAnimationManagerProvider) {
    return new PlayerControlsView_MembersInjector(drawableProvider, previewManagerProvider, pinInfoProvider, channelPositionUtilProvider, stringProvider, vastButtonDynamicAnimationManagerProvider);
  }

  /**
   * Resolves the six dependencies in a fixed order, one get() call each, and assigns each one
   * before fetching the next; if a provider throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(PlayerControlsView instance) {
    injectDrawableProvider(instance, drawableProvider.get());
    injectPreviewManager(instance, previewManagerProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectChannelPositionUtil(instance, channelPositionUtilProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectVastButtonDynamicAnimationManager(instance, vastButtonDynamicAnimationManagerProvider.get());
  }

  /**
   * Plain field write with no check, so a null passed here is stored as is.
   */
  public static void injectDrawableProvider(PlayerControlsView instance,
      DrawableProvider drawableProvider) {
    instance.drawableProvider = drawableProvider;
  }

  public static void injectPreviewManager(PlayerControlsView instance,
      PreviewManager previewManager) {
    instance.previewManager = previewManager;
  }

  public static void injectPinInfo(PlayerControlsView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectChannelPositionUtil(PlayerControlsView instance,
      ChannelPositionUtil channelPositionUtil) {
    instance.channelPositionUtil = channelPositionUtil;
  }

  public static void injectStringProvider(PlayerControlsView instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectVastButtonDynamicAnimationManager(PlayerControlsView instance,
      VastButtonDynamicAnimationManager vastButtonDynamicAnimationManager) {
    instance.vastButtonDynamicAnimationManager = vastButtonDynamicAnimationManager;
  }
}
