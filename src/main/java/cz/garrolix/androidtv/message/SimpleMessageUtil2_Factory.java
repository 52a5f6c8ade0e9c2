/*
 * Builds SimpleMessageUtil2 objects for injection from an Activity provider and a StringEvaluator
 * provider. create only stores the providers, and nothing is resolved until get is called. get
 * then takes a value from both providers and passes them to newInstance, which calls the
 * constructor and can also be used directly with arguments already in hand.
 */
package cz.garrolix.androidtv.message;

import android.app.Activity;

import cz.garrolix.androidtv.util.StringEvaluator;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimpleMessageUtil2_Factory implements Factory<SimpleMessageUtil2> {
  private final Provider<Activity> activityProvider;

  private final Provider<StringEvaluator> stringEvaluatorProvider;

  public SimpleMessageUtil2_Factory(Provider<Activity> activityProvider,
      Provider<StringEvaluator> stringEvaluatorProvider) {
    this.activityProvider = activityProvider;
    this.stringEvaluatorProvider = stringEvaluatorProvider;
  }

  @Override
  public SimpleMessageUtil2 get() {
    // The activity is resolved before the evaluator, and both are resolved anew on every call.
    return newInstance(activityProvider.get(), stringEvaluatorProvider.get());
  }

  public static SimpleMessageUtil2_Factory create(Provider<Activity> activityProvider,
      Provider<StringEvaluator> stringEvaluatorProvider) {
    return new SimpleMessageUtil2_Factory(activityProvider, stringEvaluatorProvider);
  }

  public static SimpleMessageUtil2 newInstance(Activity activity,
      StringEvaluator stringEvaluator) {
    return new SimpleMessageUtil2(activity, stringEvaluator);
  }
}
