// Stand-in for the MoPub SDK's NativeImageHelper: image pre-caching, which here fetches nothing and
// reports success.
package com.mopub.nativeads;

import android.content.Context;

import java.util.List;

public class NativeImageHelper {

    /** Told when the images are cached or failed to cache. */
    public interface ImageListener {
        void onImagesCached();
        void onImagesFailedToCache(NativeErrorCode errorCode);
    }

    public static void preCacheImages(Context context, List<String> imageUrls, ImageListener listener) {
        listener.onImagesCached();
    }
}
