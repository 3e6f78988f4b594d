/*
 * Supplies a bitmap drawable for a country given as a string.
 */
package group.radio.point.plugins;

import android.graphics.drawable.BitmapDrawable;

public interface FlagDrawableProvider {
    BitmapDrawable forCountry(String country);
}
