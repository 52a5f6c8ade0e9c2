/*
 * Fills the three injectable fields of SimilarContentFragment.InnerSimilarContentFragment: a
 * presenter selector, a poster row adapter and a string provider. The providers are handed in
 * once, through the constructor or create, and kept in final fields. Each injectMembers call then
 * pulls one value from each provider and writes it into the matching field through the static
 * inject methods. Those methods can also be called on their own to set a single field. Because the
 * fields are assigned directly from this class, they cannot be private.
 */
package cz.garrolix.androidtv.detail.similar_content;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.detail.similar_content.components.SimilarContentPresenterSelector;
import cz.garrolix.androidtv.homescreen.poster.PosterRowAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimilarContentFragment_InnerSimilarContentFragment_MembersInjector implements MembersInjector<SimilarContentFragment.InnerSimilarContentFragment> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs.
   */
  private final Provider<SimilarContentPresenterSelector> similarContentPresenterSelectorProvider;

  private final Provider<PosterRowAdapter> similarContentAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public SimilarContentFragment_InnerSimilarContentFragment_MembersInjector(
      Provider<SimilarContentPresenterSelector> similarContentPresenterSelectorProvider,
      Provider<PosterRowAdapter> similarContentAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.similarContentPresenterSelectorProvider = similarContentPresenterSelectorProvider;
    this.similarContentAdapterProvider = similarContentAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SimilarContentFragment.InnerSimilarContentFragment> create(
      Provider<SimilarContentPresenterSelector> similarContentPresenterSelectorProvider,
      Provider<PosterRowAdapter> similarContentAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new SimilarContentFragment_InnerSimilarContentFragment_MembersInjector(similarContentPresenterSelectorProvider, similarContentAdapterProvider, stringProvider);
  }

  /**
   * Calls get on each provider once per injection, so whether two fragments share an adapter or
   * selector depends on how each provider is scoped. Fields are set in the order selector,
   * adapter, string provider, so if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(
      SimilarContentFragment.InnerSimilarContentFragment instance) {
    injectSimilarContentPresenterSelector(instance, similarContentPresenterSelectorProvider.get());
    injectSimilarContentAdapter(instance, similarContentAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null leaves the fragment with a null
   * selector.
   */
  public static void injectSimilarContentPresenterSelector(
      SimilarContentFragment.InnerSimilarContentFragment instance,
      SimilarContentPresenterSelector similarContentPresenterSelector) {
    instance.similarContentPresenterSelector = similarContentPresenterSelector;
  }

  public static void injectSimilarContentAdapter(
      SimilarContentFragment.InnerSimilarContentFragment instance,
      PosterRowAdapter similarContentAdapter) {
    instance.similarContentAdapter = similarContentAdapter;
  }

  public static void injectStringProvider(
      SimilarContentFragment.InnerSimilarContentFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
