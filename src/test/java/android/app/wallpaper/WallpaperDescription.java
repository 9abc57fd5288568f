package android.app.wallpaper;

/**
 * Stands in for the SDK 36 class that Robolectric's ShadowWallpaperManager names; android-all 35
 * lacks it, so WallpaperManager could not load under sdk 35 without it.
 */
public final class WallpaperDescription {
}
