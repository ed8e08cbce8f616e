package android.app.wallpaper;

/**
 * A class of SDK 36 that Robolectric 4.18.1's ShadowWallpaperManager names: without it WallpaperManager
 * can't be initialised on SDK 35. Robolectric never makes one here.
 */
public final class WallpaperDescription {
}
