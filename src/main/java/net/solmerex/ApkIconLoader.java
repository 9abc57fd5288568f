/*
 * Loads the icon of an APK archive into an ImageView and keeps decoded bitmaps in an LRU cache
 * keyed by absolute path. It also checks file types by name and looks up MIME types. The
 * constructor must run first, because it fills the static activity, package manager and cache that
 * the loading methods read. loadIconInto shows a cached bitmap at once. Otherwise it posts an
 * IconLoadTask through BackgroundExecutor; the task calls loadApkIcon, and an IconHandler bound to
 * the view receives the bitmap in a message and displays it.
 */
package net.solmerex;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;

import java.io.File;
import java.util.Locale;

public class ApkIconLoader {

    /**
     * Supplies the resources from which the launcher icon is decoded as the fallback bitmap.
     */
    private static Activity activity;
    private static PackageManager packageManager;
    /**
     * Shared across calls; it holds the last fallback or rendered adaptive icon, which loadApkIcon
     * caches and returns.
     */
    private static Bitmap iconBitmap;

    private static BitmapLruCache<String> iconCache;

    /**
     * Each construction replaces all the static fields, so a new instance starts with an empty
     * cache.
     */
    public ApkIconLoader(Activity activity) {
        ApkIconLoader.activity = activity;
        packageManager = ApkIconLoader.activity.getPackageManager();
        iconCache = new BitmapLruCache<>();
    }

    /**
     * Matching is case-sensitive: "app.apk" passes, "app.APK" does not.
     */
    public static boolean isApkFile(File file) {
        String fullName = FileNameUtils.getFileName(file);
        return fullName.endsWith(".apk");
    }

    public static boolean isTempFile(File file) {
        String fullName = FileNameUtils.getFileName(file);
        return fullName.endsWith(".tmp") || fullName.endsWith(".temp");
    }

    public static boolean isLogFile(File file) {
        String fullName = FileNameUtils.getFileName(file);
        return fullName.endsWith(".log");
    }

    public static void loadIconInto(File file, ImageView imageView) {
        // Tag the view with the file path
        imageView.setTag(file.getAbsolutePath());
        // Use the cached icon if present, otherwise clear the view and load the icon through the handler
        Bitmap cachedBitmap = getCachedBitmap(file.getAbsolutePath());
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
        } else {
            // Clearing first keeps the view from showing its previous image until the loaded
            // bitmap arrives.
            imageView.setImageBitmap(null);
            // The no-argument Handler binds to the calling thread's looper, so the bitmap is set
            // on that thread.
            IconHandler iconHandler = new IconHandler(imageView);
            BackgroundExecutor.post(new IconLoadTask(file, iconHandler));
        }
    }

    static Bitmap loadApkIcon(File file) {
        String filePath = file.getAbsolutePath();
        // The archive is parsed without being installed; a null result means it could not be read,
        // and the launcher icon is used instead.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null) {
                // Pointing both source paths at the archive lets loadIcon read the icon from the
                // APK's own resources.
                appInfo.sourceDir = filePath;
                appInfo.publicSourceDir = filePath;
                Drawable drawable = appInfo.loadIcon(packageManager);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Below API 26 a bitmap icon is returned as it is; any other drawable falls
                    // back to the launcher icon.
                    if (drawable instanceof BitmapDrawable) {
                        return ((BitmapDrawable) drawable).getBitmap();
                    }
                    iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                } else {
                    if (drawable instanceof BitmapDrawable) {
                        // Bitmap icons return here, before the caching step at the end, so they
                        // are not stored in iconCache.
                        return ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof AdaptiveIconDrawable) {
                        AdaptiveIconDrawable adaptiveIcon = (AdaptiveIconDrawable) drawable;
                        Drawable dBack = adaptiveIcon.getBackground();
                        Drawable dFore = adaptiveIcon.getForeground();
                        // Drawing the background and then the foreground into one bitmap flattens
                        // the adaptive icon at its intrinsic size, with no mask applied.
                        Drawable[] layers = new Drawable[]{dBack, dFore};
                        LayerDrawable layerDrawable = new LayerDrawable(layers);
                        int width = layerDrawable.getIntrinsicWidth();
                        int height = layerDrawable.getIntrinsicHeight();
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        layerDrawable.draw(canvas);
                        iconBitmap = bitmap;
                    } else {
                        // Any other drawable falls back to the launcher icon.
                        iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                    }
                }
            }
        } else {
            iconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        }
        // cacheBitmap keeps any existing entry for this path, so the first bitmap stored for it
        // stays.
        cacheBitmap(filePath, iconBitmap);
        return iconBitmap;
    }

    public static String getMimeType(File file) {
        if (file.isDirectory()) {
            return null;
        }
        String extension = FileUtils.getExtension(file.getName());
        String mimeType = null;
        if (extension != null && !extension.isEmpty()) {
            extension = extension.toLowerCase(Locale.getDefault());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType == null ? "*/*" : mimeType;
    }

    private static void cacheBitmap(String key, Bitmap bitmap) {
        if (getCachedBitmap(key) == null) {
            iconCache.put(key, bitmap);
        }
    }

    private static Bitmap getCachedBitmap(String key) {
        return iconCache.get(key);
    }
}
