package app.net.queue;

import java.io.File;

/**
 * The dispatcher's cache folder. Every reply of the app's server is computed per request, so
 * nothing is stored in it.
 */
public class DiskCache {
    public final File rootDirectory;

    public DiskCache(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }
}
