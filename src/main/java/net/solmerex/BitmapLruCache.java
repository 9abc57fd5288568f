package net.solmerex;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An LruCache whose budget is counted in kilobytes of bitmap bytes.
 */
public final class BitmapLruCache<T> extends LruCache<T, Bitmap> {

    @Override
    protected int sizeOf(T key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    public BitmapLruCache() {
        // With sizes in KB, the budget is an eighth of the app's heap.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));  // Max cache Size
    }


    protected int sizeOfBitmap(T key, Bitmap bitmap) {
        // Integer division: a 100x100 ARGB_8888 bitmap of 40000 bytes counts as 39. Anything under
        // 1024 bytes counts as 0.
        return bitmap.getByteCount() / 1024;
    }
}
