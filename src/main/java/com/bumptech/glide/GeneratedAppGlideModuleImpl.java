// Hand-written in the shape Glide's annotation processor (com.github.bumptech.glide:compiler 4.16.0) generates for
// the app's @GlideModule; this build runs no Glide processor. Glide looks this class up by name at start-up.
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;
import androidx.annotation.NonNull;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import cz.garrolix.androidtv.misc.CustomGlideModule;
import java.lang.Class;
import java.lang.Override;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.Set;

/**
 * Glide's single app-level entry point: each callback forwards to one CustomGlideModule, and
 * component registration also runs the OkHttp integration module before it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Built once in the constructor and shared by every callback, so options and components come
   * from the same instance.
   */
  private final CustomGlideModule appGlideModule;

  /**
   * The context argument is unused here; the two debug lines print only when the "Glide" tag is
   * loggable at DEBUG.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new CustomGlideModule();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: cz.garrolix.androidtv.misc.CustomGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // The OkHttp module registers first, so a replace call the app module makes afterwards for the
    // same model and data types overrides it.
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Glide scans the manifest for further modules only when the app module returns true.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
