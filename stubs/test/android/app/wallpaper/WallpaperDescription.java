package android.app.wallpaper;

/**
 * Test-only stand-in for the SDK 36 class of this name. Robolectric 4.18.1's ShadowWallpaperManager
 * names it in methods used only on SDK 36, and without it WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}
