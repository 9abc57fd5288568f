package net.solmerex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class BitmapUtils {

    /**
     * A cheap blur and darken for a background: scaled down 8 times, back up with filtering, then
     * dimmed.
     */
    public static Bitmap transform(Context context, Bitmap source) {
        // Math.max keeps each side at least 1 px; a 5 px side would otherwise divide to 0.
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        // copy gives a mutable ARGB_8888 bitmap, which the Canvas below needs to draw on.
        Bitmap result = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(112, 0, 0, 0));
        return result;
    }
}
