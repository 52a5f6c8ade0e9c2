/*
 * Reads one color attribute from the context's theme and returns the fallback, 0 by default, when
 * the theme does not define it. The TypedArray is recycled even when reading throws.
 */
package cz.garrolix.androidtv.message.cookiebar2;

import android.content.Context;
import android.content.res.TypedArray;

class ThemeResolver {

  public static int getColor(Context context, int attribute) {
    return getColor(context, attribute, 0);
  }

  public static int getColor(Context context, int attribute, int fallback) {
    TypedArray array = context.getTheme().obtainStyledAttributes(new int[] {attribute});
    try {
      int color = array.getColor(0, fallback);
      return color;
    } finally {
      array.recycle();
    }
  }

}
