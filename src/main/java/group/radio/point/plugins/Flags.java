package group.radio.point.plugins;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

/**
 * Flag pictures for country codes. No flag art ships with the app, so each country gets a plain
 * placeholder: one solid rectangle in a colour worked out from its code, so that countries can be
 * told apart.
 */
public final class Flags implements FlagDrawableProvider {
    private static final int WIDTH = 48;
    private static final int HEIGHT = 32;

    private final Context context;

    private Flags(Context context) {
        this.context = context;
    }

    @Override
    public BitmapDrawable forCountry(String country) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colorOf(country));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The same code always gives the same colour; the hue follows the code's hash. */
    static int colorOf(String country) {
        float hue = Math.floorMod(country.toUpperCase().hashCode() * 37, 360);
        return Color.HSVToColor(new float[] {hue, 0.65f, 0.85f});
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Flags build() {
            return new Flags(context);
        }
    }
}
