package app.net.queue;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.net.ApiCallbacks;
import app.net.Header;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqParseError;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * A request whose reply is a JSON object. A null body sends a GET of the URL as given (the caller
 * has built the query); otherwise the body is POSTed as UTF-8 JSON. Either listener may be null.
 */
public class JsonRequest {
    public static final String CONTENT_TYPE = "application/json; charset=utf-8";

    public final String url;
    public final JSONObject body;
    public final ApiCallbacks.ResponseListener<JSONObject> listener;
    public final ApiCallbacks.ErrorListener errorListener;
    public Object tag;

    public JsonRequest(String url, JSONObject body, ApiCallbacks.ResponseListener<JSONObject> listener,
                       ApiCallbacks.ErrorListener errorListener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The bytes to send, or null for a GET.
     */
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    public JsonRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Reads the reply body in the charset its Content-Type names (UTF-8 when none) and parses it.
     */
    public JSONObject parseResponse(NetworkResponse response) throws QfqParseError {
        try {
            String text = new String(readAll(response.body), charsetOf(response));
            return new JSONObject(text);
        } catch (JSONException | IOException | RuntimeException e) {
            throw new QfqParseError(e);
        }
    }

    public void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void deliverError(QfqVolleyError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    public static Charset charsetOf(NetworkResponse response) {
        if (response.headers != null) {
            for (Header header : response.headers) {
                if ("Content-Type".equalsIgnoreCase(header.name) && header.value != null) {
                    for (String part : header.value.split(";")) {
                        String p = part.trim();
                        if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                            return Charset.forName(p.substring(8).trim());
                        }
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
