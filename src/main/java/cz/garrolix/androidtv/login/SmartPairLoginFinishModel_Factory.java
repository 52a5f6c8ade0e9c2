/*
 * Creates SmartPairLoginFinishModel instances for Dagger from a UserService provider and a
 * UserRepository provider. Each get() resolves both providers and hands the results to the static
 * newInstance, which calls the model's constructor, so every call builds a new model.
 */
package cz.garrolix.androidtv.login;

import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartPairLoginFinishModel_Factory implements Factory<SmartPairLoginFinishModel> {
  /**
   * Supplies a UserService even though the field is named authServiceProvider, matching the
   * authService parameter of newInstance.
   */
  private final Provider<UserService> authServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SmartPairLoginFinishModel_Factory(Provider<UserService> authServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SmartPairLoginFinishModel get() {
    // The UserService is fetched before the UserRepository, in the same order as the constructor's
    // arguments.
    return newInstance(authServiceProvider.get(), userRepositoryProvider.get());
  }

  public static SmartPairLoginFinishModel_Factory create(Provider<UserService> authServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SmartPairLoginFinishModel_Factory(authServiceProvider, userRepositoryProvider);
  }

  public static SmartPairLoginFinishModel newInstance(UserService authService,
      UserRepository userRepository) {
    return new SmartPairLoginFinishModel(authService, userRepository);
  }
}
