package app.wallpaper;

/**
 * The type of LiveWallpaperHelper's userSession; nothing sets it or calls it.
 */
public interface WallpaperSession {
}
