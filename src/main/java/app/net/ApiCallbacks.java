package app.net;

import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * The callbacks of a request: the parsed reply, or the error that ended it. Both are called on the
 * main thread.
 */
public class ApiCallbacks {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(QfqVolleyError error);
    }
}
