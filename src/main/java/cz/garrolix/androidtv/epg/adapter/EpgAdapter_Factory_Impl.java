/*
 * Adapts EpgAdapter_Factory to the EpgAdapter.Factory interface: create passes its eight runtime
 * arguments unchanged to the delegate's get, which adds the provider-supplied dependencies. The
 * static create wraps a single Impl in an InstanceFactory so that it can be injected as a Provider
 * of that interface.
 */
package cz.garrolix.androidtv.epg.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import cz.garrolix.android.repository.epg2.Epg2Repository;
import cz.garrolix.android.repository.epg2.item.EpgItem;
import cz.garrolix.androidtv.epg.EpgScrollView;
import cz.garrolix.androidtv.epg.detail.EpgDetail;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpgAdapter_Factory_Impl implements EpgAdapter.Factory {
  private final EpgAdapter_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside this package gets an instance only through
   * the static create.
   */
  EpgAdapter_Factory_Impl(EpgAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EpgAdapter create(ViewGroup liveIndicator, EpgScrollView scrollView,
      FrameLayout layerContainer, EpgDetail detail,
      Function1<? super EpgItem.Event, Unit> onEventClickedListener,
      Function1<? super Boolean, Unit> onLoadedStateChanged,
      EpgAdapterConfiguration initialConfiguration, Epg2Repository epg2Repository) {
    return delegateFactory.get(liveIndicator, scrollView, layerContainer, detail, onEventClickedListener, onLoadedStateChanged, initialConfiguration, epg2Repository);
  }

  public static Provider<EpgAdapter.Factory> create(EpgAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new EpgAdapter_Factory_Impl(delegateFactory));
  }
}
