package app.ad.core;

import app.net.ServerHost;

/**
 * Base URLs of the official (own) ad server. Both end in "/", since paths are appended raw.
 */
public class ApiUrls {

    public static final String officialUrl = ServerHost.resolve("https://official.service.example/");

    public static final String officialTestUrl = ServerHost.resolve("http://test.official.service.example/");
}
