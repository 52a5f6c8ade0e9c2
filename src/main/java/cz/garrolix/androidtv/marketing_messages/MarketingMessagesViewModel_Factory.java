/*
 * Builds MarketingMessagesViewModel objects from providers of the message repository, the
 * marketing message action reporter and the heartbeat manager. The providers are only stored when
 * the factory is made. get resolves all three on each call and forwards them, in that order,
 * through newInstance to the view model's constructor.
 */
package cz.garrolix.androidtv.marketing_messages;

import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter;
import cz.garrolix.android.repository.MessageRepository;
import cz.garrolix.android.repository.messages.HeartBeatManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingMessagesViewModel_Factory implements Factory<MarketingMessagesViewModel> {
  /**
   * Kept as a provider so the repository is looked up at each get, not fixed when the factory is
   * built.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider;

  private final Provider<HeartBeatManager> heartBeatManagerProvider;

  public MarketingMessagesViewModel_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.marketingMessageActionReporterProvider = marketingMessageActionReporterProvider;
    this.heartBeatManagerProvider = heartBeatManagerProvider;
  }

  @Override
  public MarketingMessagesViewModel get() {
    return newInstance(messageRepositoryProvider.get(), marketingMessageActionReporterProvider.get(), heartBeatManagerProvider.get());
  }

  public static MarketingMessagesViewModel_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider) {
    return new MarketingMessagesViewModel_Factory(messageRepositoryProvider, marketingMessageActionReporterProvider, heartBeatManagerProvider);
  }

  /**
   * Skips the providers: the arguments go straight to the constructor in the same order that get
   * passes them.
   */
  public static MarketingMessagesViewModel newInstance(MessageRepository messageRepository,
      MarketingMessageActionReporter marketingMessageActionReporter,
      HeartBeatManager heartBeatManager) {
    return new MarketingMessagesViewModel(messageRepository, marketingMessageActionReporter, heartBeatManager);
  }
}
