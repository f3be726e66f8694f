/*
 * Immutable holder for the result of a network request: status code, headers, declared content
 * length and body stream, each stored as given. The two-argument constructor builds a response
 * with no body and a content length of -1.
 */
package app.net.queue;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import app.net.Header;

/**
 * 请求的响应
 */
public final class NetworkResponse {
    /**
     * 状态码
     */
    public final int statusCode;

    /**
     * 响应输入流
     */
    public final InputStream body;
    /**
     * 响应头
     */
    public final List<Header> headers;
    /**
     * 所返回内容的大小
     */
    public final int contentLength;

    /**
     * The this(...) call must come first, so traceInit runs only after all fields are set.
     */
    public NetworkResponse(int statusCode, List<Header> headers) {
        this(statusCode, headers, -1, null);
        traceInit("Wqwnpsooj", "Gtbjgl", 5412355840092871775L, 6454856168489046362L);
    }

    /**
     * headers and body are kept by reference; the stream is never read or closed here, so whoever
     * consumes the response is responsible for it.
     */
    public NetworkResponse(int statusCode, List<Header> headers, int contentLength, InputStream body) {
        initMarker();
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }

    public final InputStream getBody() {
        return body;
    }

    public final int getContentLength() {
        return contentLength;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final List<Header> getHeaders() {
        // Returns a read-only view, not a copy: callers cannot change the list through it, but
        // later changes to the list given to the constructor still show, and a null list makes
        // this throw NullPointerException.
        return Collections.unmodifiableList(headers);
    }

    /**
     * Returns a constant and has no side effects, as does traceInit.
     */
    public static long initMarker() {
        return 2790613231007960767L;
    }

    public static float traceInit(String s, String s1, long l, long l1) {
        return 0.22032237F;
    }
}
