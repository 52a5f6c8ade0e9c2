/*
 * Declares the Dagger component tree that Hilt uses to inject this Android TV app, from one
 * application-wide root down to services, activities, ViewModels, fragments and views. SingletonC
 * is the root; each nested builder module names a child subcomponent and is installed in its
 * parent, giving the chain SingletonC to ActivityRetainedC to ActivityC to FragmentC to
 * ViewWithFragmentC, plus ServiceC, ViewModelC and ViewC branches. Each component implements the
 * injector interfaces of the Android classes it injects, and the entry-point interfaces Hilt's
 * component managers use to fetch child builders. A child sees every binding of its ancestors, so
 * scope follows that chain.
 */
package cz.garrolix.androidtv.app;

import cz.garrolix.android.api_content.ApiContentModule;
import cz.garrolix.android.common.di.NetworkModule;
import cz.garrolix.android.common.media.CommonMediaModule;
import cz.garrolix.android.common.util.CommonAndroidModule;
import cz.garrolix.android.common.util.CommonConstantsModule;
import cz.garrolix.android.common.util.CommonUtilModule;
import cz.garrolix.android.common.util.MaskedFrameLayout_GeneratedInjector;
import cz.garrolix.android.database.DatabaseModule;
import cz.garrolix.android.vast.VastModule;
import cz.garrolix.androidapi.ApiModule;
import cz.garrolix.androidtv.account.authenticator.StvAuthenticatorService_GeneratedInjector;
import cz.garrolix.androidtv.app_update.AppUpdateAvailableFragment_GeneratedInjector;
import cz.garrolix.androidtv.base.BaseFragment_GeneratedInjector;
import cz.garrolix.androidtv.base.BaseInputFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsViewModel_HiltModules;
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelCategoryFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelGridItemFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelListItemFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.categorized.item.ChannelStripeView_GeneratedInjector;
import cz.garrolix.androidtv.channel.item.ChannelCardView_GeneratedInjector;
import cz.garrolix.androidtv.channel.list.ChannelListFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.list.ChannelListViewModel_HiltModules;
import cz.garrolix.androidtv.channel.list.item.ChannelView_GeneratedInjector;
import cz.garrolix.androidtv.channel.list.item.MiddleView_GeneratedInjector;
import cz.garrolix.androidtv.channel.list.item.ProgramView_GeneratedInjector;
import cz.garrolix.androidtv.channel.sort.ChannelSortActivityViewModel_HiltModules;
import cz.garrolix.androidtv.channel.sort.ChannelSortActivity_GeneratedInjector;
import cz.garrolix.androidtv.channel.sort.ChannelSortFragment_GeneratedInjector;
import cz.garrolix.androidtv.channel.sort.ChannelSortViewModel_HiltModules;
import cz.garrolix.androidtv.channel.sort.item.ChannelSortCardView_GeneratedInjector;
import cz.garrolix.androidtv.component.button.RectangleButtonView_GeneratedInjector;
import cz.garrolix.androidtv.component.button.RectangleButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.component.card.LabeledPosterView_GeneratedInjector;
import cz.garrolix.androidtv.component.card.PosterView_GeneratedInjector;
import cz.garrolix.androidtv.dagger.module.ActivityModule;
import cz.garrolix.androidtv.dagger.module.AndroidModule;
import cz.garrolix.androidtv.dagger.module.BindsModule;
import cz.garrolix.androidtv.dagger.module.ConstantsModule;
import cz.garrolix.androidtv.dagger.module.MediaModule;
import cz.garrolix.androidtv.dagger.module.PreferencesModule;
import cz.garrolix.androidtv.dagger.module.UtilModule;
import cz.garrolix.androidtv.dagger.module.VariablesModule;
import cz.garrolix.androidtv.detail.DetailFragment_ButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.DetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.DetailRootFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.DetailRootViewModel_HiltModules;
import cz.garrolix.androidtv.detail.episode.EpisodesInfoFragment_ButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.episode.EpisodesInfoFragment_EpisodesFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.episode.EpisodesInfoFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.episode.EpisodesInfoViewModel_HiltModules;
import cz.garrolix.androidtv.detail.more_info.MoreInfoFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.more_info.MoreInfoViewModel_HiltModules;
import cz.garrolix.androidtv.detail.similar_content.SimilarContentFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.similar_content.SimilarContentFragment_InnerSimilarContentFragment_GeneratedInjector;
import cz.garrolix.androidtv.detail.similar_content.SimilarContentViewModel_HiltModules;
import cz.garrolix.androidtv.detail_qr_code.QrCodeDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.dialog.alert.AlertDetailViewModel_HiltModules;
import cz.garrolix.androidtv.dialog.alert.AlertDetail_GeneratedInjector;
import cz.garrolix.androidtv.dialog.alert.AlertFragment_GeneratedInjector;
import cz.garrolix.androidtv.dialog.alert.AlertRootFragment_GeneratedInjector;
import cz.garrolix.androidtv.dialog.alert.AlertViewModel_HiltModules;
import cz.garrolix.androidtv.dialog.deactivated.DeviceDeactivatedActivity_GeneratedInjector;
import cz.garrolix.androidtv.dialog.general.GeneralQuestionDialogViewModel_HiltModules;
import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment_GeneratedInjector;
import cz.garrolix.androidtv.entry.EntryActivityViewModel_HiltModules;
import cz.garrolix.androidtv.entry.EntryActivity_GeneratedInjector;
import cz.garrolix.androidtv.epg.EpgFragment_GeneratedInjector;
import cz.garrolix.androidtv.epg.EpgViewModel_HiltModules;
import cz.garrolix.androidtv.epg.calendar.EpgCalendarDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.epg.item.EpgDayView_GeneratedInjector;
import cz.garrolix.androidtv.epg.item.EpgEventView_GeneratedInjector;
import cz.garrolix.androidtv.epg.select_day.EpgSelectDayDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.epg.select_day.EpgSelectDayInnerFragment_GeneratedInjector;
import cz.garrolix.androidtv.epg.select_day.EpgSelectDayViewModel_HiltModules;
import cz.garrolix.androidtv.epg.select_day.adapter.EpgSelectDayView_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.EventDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.EventDetailViewModel_HiltModules;
import cz.garrolix.androidtv.eventdetail.content.ContentDetailFragment_ButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.content.ContentDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.content.ContentDetailViewModel_HiltModules;
import cz.garrolix.androidtv.eventdetail.episodes.EpisodesDetailFragment_ButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.episodes.EpisodesDetailFragment_EpisodesFragment_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.episodes.EpisodesDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.eventdetail.episodes.EpisodesDetailViewModel_HiltModules;
import cz.garrolix.androidtv.eventdetail.moreinfo.MoreInfoDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.homescreen.HomeScreenFragment_GeneratedInjector;
import cz.garrolix.androidtv.homescreen.HomeScreenFragment_InnerHomeScreenFragment_GeneratedInjector;
import cz.garrolix.androidtv.homescreen.HomeScreenViewModel_HiltModules;
import cz.garrolix.androidtv.homescreen.channel.ChannelRowHeaderView_GeneratedInjector;
import cz.garrolix.androidtv.login.ApiUrlViewModel2_HiltModules;
import cz.garrolix.androidtv.login.AutomaticLoginActivity_GeneratedInjector;
import cz.garrolix.androidtv.login.AutomaticLoginViewModel_HiltModules;
import cz.garrolix.androidtv.login.LoginActivityViewModel_HiltModules;
import cz.garrolix.androidtv.login.LoginActivity_GeneratedInjector;
import cz.garrolix.androidtv.login.ProfileForceSelectActivity_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.AccountInactiveDisabledFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.ApiUrlFragment2_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.DebugConfigFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.InfoFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.LoginCredentialsFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.LoginCredentialsViewModel_HiltModules;
import cz.garrolix.androidtv.login.screens.LoginFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.LoginQrFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.LoginSharedViewModel_HiltModules;
import cz.garrolix.androidtv.login.screens.LoginWebFragment_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.LoginWebViewModel_HiltModules;
import cz.garrolix.androidtv.login.screens.LoginWelcomeFragment2_GeneratedInjector;
import cz.garrolix.androidtv.login.screens.LoginWelcomeViewModel2_HiltModules;
import cz.garrolix.androidtv.main.ChannelNumberDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.main.MainActivityViewModel_HiltModules;
import cz.garrolix.androidtv.main.MainActivity_GeneratedInjector;
import cz.garrolix.androidtv.main.menu.MainFragment_GeneratedInjector;
import cz.garrolix.androidtv.main.menu.MainViewModel_HiltModules;
import cz.garrolix.androidtv.main.menu.MenuItemsFragment_GeneratedInjector;
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesFragment_GeneratedInjector;
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesViewModel_HiltModules;
import cz.garrolix.androidtv.marketing_messages.fragment.MessageDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.marketing_messages.fragment.MessageListFragment_GeneratedInjector;
import cz.garrolix.androidtv.marketing_messages.view.OverlayMessage_GeneratedInjector;
import cz.garrolix.androidtv.misc.CustomGlideModule;
import cz.garrolix.androidtv.pindialog.view.BasePinButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.playback.PlaybackFragment_GeneratedInjector;
import cz.garrolix.androidtv.playback.PlaybackViewModel_HiltModules;
import cz.garrolix.androidtv.playback.autostop.AutostopStoppedDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.playback.autostop.AutostopWarningDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.player.PlayerFragment_GeneratedInjector;
import cz.garrolix.androidtv.player.PlayerViewModel_HiltModules;
import cz.garrolix.androidtv.player.channellist.PlayerChannelListFragment_GeneratedInjector;
import cz.garrolix.androidtv.player.channellist.PlayerChannelListFragment_PlayerChannelListInnerFragment_GeneratedInjector;
import cz.garrolix.androidtv.player.channellist.PlayerChannelListViewModel_HiltModules;
import cz.garrolix.androidtv.player.controls.PlayerControlsView_GeneratedInjector;
import cz.garrolix.androidtv.player.controls.vast.AdControlView_GeneratedInjector;
import cz.garrolix.androidtv.player.epg.LocalEpgCardView_GeneratedInjector;
import cz.garrolix.androidtv.player.tracks.TrackSelectorDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.player.tracks.TrackSelectorViewModel_HiltModules;
import cz.garrolix.androidtv.player.tracks.fragments.TrackFragment_GeneratedInjector;
import cz.garrolix.androidtv.player.tracks.grid.view.TrackItemView_GeneratedInjector;
import cz.garrolix.androidtv.profile.channels.ProfileChannelPickerFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.channels.ProfileChannelPickerFragment_GridFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.channels.ProfileChannelPickerViewModel_HiltModules;
import cz.garrolix.androidtv.profile.edit.ProfileEditFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.edit.ProfileEditFragment_ProfileEditButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.edit.ProfileEditViewModel_HiltModules;
import cz.garrolix.androidtv.profile.edit.deletedialog.ProfileDeleteDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.edit.deletedialog.ProfileDeleteDialogViewModel_HiltModules;
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Avatar_GeneratedInjector;
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type_GeneratedInjector;
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarViewModel_Avatar_HiltModules;
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarViewModel_Type_HiltModules;
import cz.garrolix.androidtv.profile.forgotten_methods.info.ForgottenMethodInfoFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.forgotten_methods.info.ForgottenMethodInfoViewModel_HiltModules;
import cz.garrolix.androidtv.profile.forgotten_methods.select.ForgottenMethodsFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.forgotten_methods.select.ForgottenMethodsViewModel_HiltModules;
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogViewModel_HiltModules;
import cz.garrolix.androidtv.profile.pin_dialog.PinKeyboardFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.pin_dialog.PinRootFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.pin_dialog.PinRootViewModel_HiltModules;
import cz.garrolix.androidtv.profile.select.ProfileSelectFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.select.ProfileSelectFragment_ProfileSelectGridFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.select.ProfileSelectViewModel_HiltModules;
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.TurnOffParentLockFragment_GeneratedInjector;
import cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.TurnOffParentLockViewModel_HiltModules;
import cz.garrolix.androidtv.pvr.PvrFragment_ButtonsFragment_GeneratedInjector;
import cz.garrolix.androidtv.pvr.PvrFragment_GeneratedInjector;
import cz.garrolix.androidtv.pvr.PvrFragment_RecordsFragment_GeneratedInjector;
import cz.garrolix.androidtv.pvr.PvrViewModel_HiltModules;
import cz.garrolix.androidtv.pvr.adapter.PvrItemView_GeneratedInjector;
import cz.garrolix.androidtv.recommendation.channel.SyncChannelJobService_GeneratedInjector;
import cz.garrolix.androidtv.recommendation.channel.SyncDataJobService_GeneratedInjector;
import cz.garrolix.androidtv.recommendation.row.RecommendationService_GeneratedInjector;
import cz.garrolix.androidtv.search.SearchFragment_GeneratedInjector;
import cz.garrolix.androidtv.search.SearchViewModel_HiltModules;
import cz.garrolix.androidtv.search.fragments.SearchKeyboardFragment_GeneratedInjector;
import cz.garrolix.androidtv.search.fragments.SearchResultsFragment_GeneratedInjector;
import cz.garrolix.androidtv.search.fragments.SuggestionsFragment_GeneratedInjector;
import cz.garrolix.androidtv.searchable.SearchableProvider;
import cz.garrolix.androidtv.settings.SettingsFragment_GeneratedInjector;
import cz.garrolix.androidtv.settings.SettingsViewModel_HiltModules;
import cz.garrolix.androidtv.settings.fragment.DebugPersonigoInfoFragment_GeneratedInjector;
import cz.garrolix.androidtv.settings.fragment.DebugSimpleBenchmarkFragment_GeneratedInjector;
import cz.garrolix.androidtv.settings.fragment.SettingsDetailFragment_GeneratedInjector;
import cz.garrolix.androidtv.settings.fragment.SettingsDetailFragment_SettingsItemsFragment_GeneratedInjector;
import cz.garrolix.androidtv.settings.fragment.SettingsInputFragment_GeneratedInjector;
import cz.garrolix.androidtv.settings.fragment.SettingsListFragment_GeneratedInjector;
import cz.garrolix.androidtv.tvinput.RichTvInputEpgJobService_GeneratedInjector;
import cz.garrolix.androidtv.tvinput.RichTvInputService_GeneratedInjector;
import cz.garrolix.androidtv.tvinput.RichTvInputSetupActivity_GeneratedInjector;
import cz.garrolix.androidtv.tvinput.RichTvInputSetupViewModel_HiltModules;
import cz.garrolix.androidtv.vod.BaseVodFragment_GeneratedInjector;
import cz.garrolix.androidtv.vod.HBOODFragment_GeneratedInjector;
import cz.garrolix.androidtv.vod.VodFragment_GeneratedInjector;
import cz.garrolix.androidtv.vod.VodViewModel_HiltModules;
import cz.garrolix.androidtv.vod.button.VodButtonView_GeneratedInjector;
import cz.garrolix.androidtv.vod.categorygrid.VodCategoryFragment_GeneratedInjector;
import cz.garrolix.androidtv.vod.categorygrid.VodCategoryViewModel_HiltModules;
import cz.garrolix.androidtv.wizard.BaseWizardSetupFragment_GeneratedInjector;
import cz.garrolix.androidtv.wizard.LoginWizardActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds every component and builder module as nested types so their names can refer to one
 * another. Dagger implements the abstract component classes; this outer class carries no state and
 * no behaviour of its own.
 */
public final class BaseApplication_HiltComponents {
  /**
   * No instance is ever needed; only the nested types are used, so the private constructor blocks
   * creating one.
   */
  private BaseApplication_HiltComponents() {}

  /**
   * Installed in SingletonC, so ServiceC becomes a child of the application-wide component. A
   * service therefore sees singleton bindings, and no two services share service-scoped objects.
   * Moving this module to another component would change ServiceC's parent and what it can see.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so one ActivityRetainedC hangs off the root. Activity, ViewModel,
   * fragment and view components all descend from it, so everything below it can reach singleton
   * bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets SingletonC hand out the retained-component builder under Hilt's generic type.
     * SingletonC's ActivityRetainedComponentBuilderEntryPoint exposes it to Hilt's manager, which
     * builds one retained component per activity it serves.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than SingletonC, so each ActivityC is built under a
   * retained component. An activity's bindings can then use retained-scoped objects, which last
   * longer than the activity instance itself.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC.Builder as Hilt's ActivityComponentBuilder. ActivityRetainedC implements
     * ActivityComponentBuilderEntryPoint, so an activity's component manager reaches this builder
     * through the retained component, not through the root.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC, not a child.
   * ViewModel bindings can reach retained-scoped and singleton objects but no activity-, fragment-
   * or view-scoped ones.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder as the generic ViewModelComponentBuilder. Hilt's ViewModel factory
     * calls it once for each ViewModel it creates, so each ViewModel gets its own ViewModelC and
     * its own set of ViewModel-scoped objects.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC components are children of an activity. Views injected
   * through them see activity-scoped and broader bindings but nothing fragment-scoped.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder as ViewComponentBuilder. ActivityC implements
     * ViewComponentBuilderEntryPoint, which is how Hilt's view manager reaches this builder from
     * the activity that hosts the view.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every FragmentC is a child of its host activity's component.
   * Activity-scoped objects are shared between an activity and all its fragments.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as FragmentComponentBuilder. Fragment component managers reach it
     * through ActivityC's FragmentComponentBuilderEntryPoint, so a fragment can be injected only
     * after its host activity's component exists.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, the only component in this tree that includes it. ViewWithFragmentC
   * therefore exists only below a fragment and can see fragment-scoped bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder. FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint is the path Hilt's view manager uses to reach it.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for Android services, scoped with ServiceScoped so objects of that scope live once
   * per service instance. Each listed injector interface adds the inject method for one service
   * class. Hilt casts the component to that interface when the service is injected, so a service
   * missing from this list would fail that cast.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public static abstract class ServiceC implements StvAuthenticatorService_GeneratedInjector,
      SyncChannelJobService_GeneratedInjector,
      SyncDataJobService_GeneratedInjector,
      RecommendationService_GeneratedInjector,
      RichTvInputEpgJobService_GeneratedInjector,
      RichTvInputService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Hilt's generic builder interface supplies the methods that take the service instance and
     * build the component. This nested interface only ties them to ServiceC so Dagger can
     * implement them.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Component created once per ViewModel, with ViewModelScoped objects shared only within that
   * ViewModel. Each ViewModel's BindsModule here adds a provider for that ViewModel. The matching
   * KeyModule lives in ActivityRetainedC, and every ViewModel listed here also appears there.
   * Adding a ViewModel means adding its module to both lists. The factory module listed alongside
   * ties these providers to Hilt's ViewModel factory.
   */
  @Subcomponent(
      modules = {
          AlertDetailViewModel_HiltModules.BindsModule.class,
          AlertViewModel_HiltModules.BindsModule.class,
          ApiUrlViewModel2_HiltModules.BindsModule.class,
          AutomaticLoginViewModel_HiltModules.BindsModule.class,
          CategorizedChannelsViewModel_HiltModules.BindsModule.class,
          ChannelListViewModel_HiltModules.BindsModule.class,
          ChannelSortActivityViewModel_HiltModules.BindsModule.class,
          ChannelSortViewModel_HiltModules.BindsModule.class,
          ContentDetailViewModel_HiltModules.BindsModule.class,
          DetailRootViewModel_HiltModules.BindsModule.class,
          EntryActivityViewModel_HiltModules.BindsModule.class,
          EpgSelectDayViewModel_HiltModules.BindsModule.class,
          EpgViewModel_HiltModules.BindsModule.class,
          EpisodesDetailViewModel_HiltModules.BindsModule.class,
          EpisodesInfoViewModel_HiltModules.BindsModule.class,
          EventDetailViewModel_HiltModules.BindsModule.class,
          ForgottenMethodInfoViewModel_HiltModules.BindsModule.class,
          ForgottenMethodsViewModel_HiltModules.BindsModule.class,
          GeneralQuestionDialogViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeScreenViewModel_HiltModules.BindsModule.class,
          LoginActivityViewModel_HiltModules.BindsModule.class,
          LoginCredentialsViewModel_HiltModules.BindsModule.class,
          LoginSharedViewModel_HiltModules.BindsModule.class,
          LoginWebViewModel_HiltModules.BindsModule.class,
          LoginWelcomeViewModel2_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MarketingMessagesViewModel_HiltModules.BindsModule.class,
          MoreInfoViewModel_HiltModules.BindsModule.class,
          PinDialogViewModel_HiltModules.BindsModule.class,
          PinRootViewModel_HiltModules.BindsModule.class,
          PlaybackViewModel_HiltModules.BindsModule.class,
          PlayerChannelListViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          ProfileChannelPickerViewModel_HiltModules.BindsModule.class,
          ProfileDeleteDialogViewModel_HiltModules.BindsModule.class,
          ProfileEditSidebarViewModel_Avatar_HiltModules.BindsModule.class,
          ProfileEditSidebarViewModel_Type_HiltModules.BindsModule.class,
          ProfileEditViewModel_HiltModules.BindsModule.class,
          ProfileSelectViewModel_HiltModules.BindsModule.class,
          PvrViewModel_HiltModules.BindsModule.class,
          RichTvInputSetupViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SimilarContentViewModel_HiltModules.BindsModule.class,
          TrackSelectorViewModel_HiltModules.BindsModule.class,
          TurnOffParentLockViewModel_HiltModules.BindsModule.class,
          VodCategoryViewModel_HiltModules.BindsModule.class,
          VodViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Its methods come from ViewModelComponentBuilder and take the per-ViewModel inputs, such as
    // the saved-state handle, before build. Hilt's factory calls them each time it creates a
    // ViewModel.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component, scoped with ActivityScoped, built under ActivityRetainedC for each
   * activity instance. The modules add Hilt's activity bindings, the default ViewModel factory
   * wiring and the app's ActivityModule, and install the fragment and view builder modules.
   * DefaultViewModelFactories.ActivityEntryPoint is how an activity swaps in the factory that
   * consults ViewModelC. Each injector interface covers one activity class.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public static abstract class ActivityC implements ChannelSortActivity_GeneratedInjector,
      DeviceDeactivatedActivity_GeneratedInjector,
      EntryActivity_GeneratedInjector,
      AutomaticLoginActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      ProfileForceSelectActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RichTvInputSetupActivity_GeneratedInjector,
      LoginWizardActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Gives ActivityC its builder. Hilt's activity manager supplies the activity instance through
    // the inherited ActivityComponentBuilder methods, then builds.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained component, scoped with ActivityRetainedScoped. Hilt keeps it across configuration
   * changes such as rotation, so objects of that scope outlive a single activity instance. The
   * KeyModules register which ViewModel classes Hilt provides; the factory checks that key set
   * before building a ViewModelC. The lifecycle and saved-state-handle modules add the bindings
   * named for them, and the activity and ViewModel builder modules make those two components its
   * children.
   */
  @Subcomponent(
      modules = {
          AlertDetailViewModel_HiltModules.KeyModule.class,
          AlertViewModel_HiltModules.KeyModule.class,
          ApiUrlViewModel2_HiltModules.KeyModule.class,
          AutomaticLoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CategorizedChannelsViewModel_HiltModules.KeyModule.class,
          ChannelListViewModel_HiltModules.KeyModule.class,
          ChannelSortActivityViewModel_HiltModules.KeyModule.class,
          ChannelSortViewModel_HiltModules.KeyModule.class,
          ContentDetailViewModel_HiltModules.KeyModule.class,
          DetailRootViewModel_HiltModules.KeyModule.class,
          EntryActivityViewModel_HiltModules.KeyModule.class,
          EpgSelectDayViewModel_HiltModules.KeyModule.class,
          EpgViewModel_HiltModules.KeyModule.class,
          EpisodesDetailViewModel_HiltModules.KeyModule.class,
          EpisodesInfoViewModel_HiltModules.KeyModule.class,
          EventDetailViewModel_HiltModules.KeyModule.class,
          ForgottenMethodInfoViewModel_HiltModules.KeyModule.class,
          ForgottenMethodsViewModel_HiltModules.KeyModule.class,
          GeneralQuestionDialogViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeScreenViewModel_HiltModules.KeyModule.class,
          LoginActivityViewModel_HiltModules.KeyModule.class,
          LoginCredentialsViewModel_HiltModules.KeyModule.class,
          LoginSharedViewModel_HiltModules.KeyModule.class,
          LoginWebViewModel_HiltModules.KeyModule.class,
          LoginWelcomeViewModel2_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MarketingMessagesViewModel_HiltModules.KeyModule.class,
          MoreInfoViewModel_HiltModules.KeyModule.class,
          PinDialogViewModel_HiltModules.KeyModule.class,
          PinRootViewModel_HiltModules.KeyModule.class,
          PlaybackViewModel_HiltModules.KeyModule.class,
          PlayerChannelListViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          ProfileChannelPickerViewModel_HiltModules.KeyModule.class,
          ProfileDeleteDialogViewModel_HiltModules.KeyModule.class,
          ProfileEditSidebarViewModel_Avatar_HiltModules.KeyModule.class,
          ProfileEditSidebarViewModel_Type_HiltModules.KeyModule.class,
          ProfileEditViewModel_HiltModules.KeyModule.class,
          ProfileSelectViewModel_HiltModules.KeyModule.class,
          PvrViewModel_HiltModules.KeyModule.class,
          RichTvInputSetupViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SimilarContentViewModel_HiltModules.KeyModule.class,
          TrackSelectorViewModel_HiltModules.KeyModule.class,
          TurnOffParentLockViewModel_HiltModules.KeyModule.class,
          VodCategoryViewModel_HiltModules.KeyModule.class,
          VodViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's retained-component manager builds one of these through the
    // ActivityRetainedComponentBuilder entry point on SingletonC.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for views whose injection is tied to an activity, scoped with ViewScoped so objects
   * live once per view. Each injector interface covers one custom view class. A view that needs
   * fragment-scoped bindings belongs under ViewWithFragmentC instead.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public static abstract class ViewC implements MaskedFrameLayout_GeneratedInjector,
      ChannelStripeView_GeneratedInjector,
      ChannelCardView_GeneratedInjector,
      ChannelView_GeneratedInjector,
      MiddleView_GeneratedInjector,
      ProgramView_GeneratedInjector,
      ChannelSortCardView_GeneratedInjector,
      RectangleButtonView_GeneratedInjector,
      LabeledPosterView_GeneratedInjector,
      PosterView_GeneratedInjector,
      EpgDayView_GeneratedInjector,
      EpgEventView_GeneratedInjector,
      EpgSelectDayView_GeneratedInjector,
      ChannelRowHeaderView_GeneratedInjector,
      OverlayMessage_GeneratedInjector,
      PlayerControlsView_GeneratedInjector,
      AdControlView_GeneratedInjector,
      LocalEpgCardView_GeneratedInjector,
      TrackItemView_GeneratedInjector,
      PvrItemView_GeneratedInjector,
      VodButtonView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * Hilt's view manager gives this builder the view instance through the inherited
     * ViewComponentBuilder method, after reaching it from the host activity's ActivityC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Fragment component, scoped with FragmentScoped and built under the host activity's ActivityC.
   * Every fragment class injected by Hilt, including nested fragment classes, must have its
   * injector interface here. DefaultViewModelFactories.FragmentEntryPoint lets a fragment obtain
   * ViewModels through the same Hilt factory path an activity uses. The installed module makes
   * ViewWithFragmentC a child of this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public static abstract class FragmentC implements AppUpdateAvailableFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector,
      BaseInputFragment_GeneratedInjector,
      CategorizedChannelsFragment_GeneratedInjector,
      ChannelCategoryFragment_GeneratedInjector,
      ChannelGridItemFragment_GeneratedInjector,
      ChannelListItemFragment_GeneratedInjector,
      ChannelListFragment_GeneratedInjector,
      ChannelSortFragment_GeneratedInjector,
      RectangleButtonsFragment_GeneratedInjector,
      DetailFragment_ButtonsFragment_GeneratedInjector,
      DetailFragment_GeneratedInjector,
      DetailRootFragment_GeneratedInjector,
      EpisodesInfoFragment_ButtonsFragment_GeneratedInjector,
      EpisodesInfoFragment_EpisodesFragment_GeneratedInjector,
      EpisodesInfoFragment_GeneratedInjector,
      MoreInfoFragment_GeneratedInjector,
      SimilarContentFragment_GeneratedInjector,
      SimilarContentFragment_InnerSimilarContentFragment_GeneratedInjector,
      QrCodeDetailFragment_GeneratedInjector,
      AlertDetail_GeneratedInjector,
      AlertFragment_GeneratedInjector,
      AlertRootFragment_GeneratedInjector,
      GeneralQuestionFragment_GeneratedInjector,
      EpgFragment_GeneratedInjector,
      EpgCalendarDialogFragment_GeneratedInjector,
      EpgSelectDayDialogFragment_GeneratedInjector,
      EpgSelectDayInnerFragment_GeneratedInjector,
      EventDetailFragment_GeneratedInjector,
      ContentDetailFragment_ButtonsFragment_GeneratedInjector,
      ContentDetailFragment_GeneratedInjector,
      EpisodesDetailFragment_ButtonsFragment_GeneratedInjector,
      EpisodesDetailFragment_EpisodesFragment_GeneratedInjector,
      EpisodesDetailFragment_GeneratedInjector,
      MoreInfoDetailFragment_GeneratedInjector,
      HomeScreenFragment_GeneratedInjector,
      HomeScreenFragment_InnerHomeScreenFragment_GeneratedInjector,
      AccountInactiveDisabledFragment_GeneratedInjector,
      ApiUrlFragment2_GeneratedInjector,
      DebugConfigFragment_GeneratedInjector,
      InfoFragment_GeneratedInjector,
      LoginCredentialsFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      LoginQrFragment_GeneratedInjector,
      LoginWebFragment_GeneratedInjector,
      LoginWelcomeFragment2_GeneratedInjector,
      ChannelNumberDialogFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      MenuItemsFragment_GeneratedInjector,
      MarketingMessagesFragment_GeneratedInjector,
      MessageDetailFragment_GeneratedInjector,
      MessageListFragment_GeneratedInjector,
      BasePinButtonsFragment_GeneratedInjector,
      PlaybackFragment_GeneratedInjector,
      AutostopStoppedDialogFragment_GeneratedInjector,
      AutostopWarningDialogFragment_GeneratedInjector,
      PlayerFragment_GeneratedInjector,
      PlayerChannelListFragment_GeneratedInjector,
      PlayerChannelListFragment_PlayerChannelListInnerFragment_GeneratedInjector,
      TrackSelectorDialogFragment_GeneratedInjector,
      TrackFragment_GeneratedInjector,
      ProfileChannelPickerFragment_GeneratedInjector,
      ProfileChannelPickerFragment_GridFragment_GeneratedInjector,
      ProfileEditFragment_GeneratedInjector,
      ProfileEditFragment_ProfileEditButtonsFragment_GeneratedInjector,
      ProfileDeleteDialogFragment_GeneratedInjector,
      ProfileEditSidebarFragment_GeneratedInjector,
      ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Avatar_GeneratedInjector,
      ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type_GeneratedInjector,
      ForgottenMethodInfoFragment_GeneratedInjector,
      ForgottenMethodsFragment_GeneratedInjector,
      PinDialogFragment_GeneratedInjector,
      PinKeyboardFragment_GeneratedInjector,
      PinRootFragment_GeneratedInjector,
      ProfileSelectFragment_GeneratedInjector,
      ProfileSelectFragment_ProfileSelectGridFragment_GeneratedInjector,
      TurnOffParentLockFragment_GeneratedInjector,
      PvrFragment_ButtonsFragment_GeneratedInjector,
      PvrFragment_GeneratedInjector,
      PvrFragment_RecordsFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SearchKeyboardFragment_GeneratedInjector,
      SearchResultsFragment_GeneratedInjector,
      SuggestionsFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      DebugPersonigoInfoFragment_GeneratedInjector,
      DebugSimpleBenchmarkFragment_GeneratedInjector,
      SettingsDetailFragment_GeneratedInjector,
      SettingsDetailFragment_SettingsItemsFragment_GeneratedInjector,
      SettingsInputFragment_GeneratedInjector,
      SettingsListFragment_GeneratedInjector,
      BaseVodFragment_GeneratedInjector,
      HBOODFragment_GeneratedInjector,
      VodFragment_GeneratedInjector,
      VodCategoryFragment_GeneratedInjector,
      BaseWizardSetupFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // The fragment instance goes in through the inherited FragmentComponentBuilder method;
    // ActivityC exposes this builder through its fragment builder entry point.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component built under a fragment rather than an activity, so views built through it see
   * fragment-scoped bindings as well as activity and singleton ones. It shares the ViewScoped
   * annotation with ViewC, but each is its own component, so objects of that scope are never
   * shared between the two.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Reached through FragmentC's ViewWithFragmentComponentBuilderEntryPoint; it takes the view
     * instance through the inherited ViewWithFragmentComponentBuilder method.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Root component, one per application process, scoped with Singleton. The modules supply
   * application-wide bindings such as network, database, preferences and media, plus the
   * application context, and install the retained and service builder modules. The entry points
   * serve classes Hilt does not construct itself, such as the Glide module and the searchable
   * provider, which fetch dependencies from this component on their own. The application injector
   * makes the application class the first thing injected from it.
   */
  @Component(
      modules = {
          AndroidModule.class,
          ApiContentModule.class,
          ApiModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          BindsModule.class,
          CommonAndroidModule.class,
          CommonConstantsModule.class,
          CommonMediaModule.class,
          CommonUtilModule.class,
          ConstantsModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MediaModule.class,
          NetworkModule.class,
          PreferencesModule.class,
          UtilModule.class,
          VariablesModule.class,
          VastModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements BaseApplication_GeneratedInjector,
      CustomGlideModule.CustomGlideModuleEntryPoint,
      SearchableProvider.SearchableProviderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
