/*
 * Declares one method through which an implementing component injects the fields of a given
 * MainActivity.
 */
package cz.garrolix.androidtv.main;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
