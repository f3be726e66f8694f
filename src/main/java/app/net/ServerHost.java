package app.net;

/**
 * The one setting that points the app's servers at another machine: the system property
 * {@code qfq.server}, a base such as {@code http://127.0.0.1:18080/}. Unset, every URL keeps the host
 * the code names; set, the scheme and host of each URL are replaced by it and the path is kept.
 */
public final class ServerHost {

    public static final String PROPERTY = "qfq.server";

    private ServerHost() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return path < 0 ? base + "/" : base + url.substring(path);
    }
}
