package app.usercenter;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import app.net.ServerHost;

/**
 * Each base URL picks the test or production host from the session's isDebug flag, which is
 * read again on every call, and passes it through ServerHost.
 */
public class ServerUrls {

    public static String getV2BaseUrl() {
        return ServerHost.resolve(isTestServer() ? "http://beta.webapp.example/" : "https://nb.service.example/v2/");
    }

    public static String getWebBaseUrl() {
        return ServerHost.resolve(isTestServer() ? "http://nbweb-test.service.example/" : "https://nbweb.service.example/");
    }

    public static String getWeb3BaseUrl() {
        return ServerHost.resolve(isTestServer() ? "https://nbweb3-test.service.example/" : "https://nbweb3.service.example/");
    }

    public static String getNbBaseUrl() {
        return ServerHost.resolve(isTestServer() ? "http://nb-test.service.example/" : "https://nb.service.example/");
    }

    public static boolean isTestServer() {
        return QfqManager.getInstance().getConfig().isDebug();
    }
}
