package app.wallpaper;

/**
 * Told by LiveWallpaperHelper when the live-wallpaper picker is opened, and when every way of
 * opening it has failed.
 */
public interface WallpaperOpenListener {
    void onOpened();

    void onOpenFailed();
}
