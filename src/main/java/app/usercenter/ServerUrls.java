package app.usercenter;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

/**
 * Each base URL picks the test or production host from the config's isTest flag, which is read
 * again on every call.
 */
public class ServerUrls {

    public static String getV2BaseUrl() {
        return isTestServer() ? "http://beta.webapp.example/" : "https://nb.service.example/v2/";
    }

    public static String getWebBaseUrl() {
        return isTestServer() ? "http://nbweb-test.service.example/" : "https://nbweb.service.example/";
    }

    public static String getWeb3BaseUrl() {
        return isTestServer() ? "https://nbweb3-test.service.example/" : "https://nbweb3.service.example/";
    }

    public static String getNbBaseUrl() {
        return isTestServer() ? "http://nb-test.service.example/" : "https://nb.service.example/";
    }

    public static boolean isTestServer() {
        return QfqManager.getInstance().getConfig().isTest();
    }
}
