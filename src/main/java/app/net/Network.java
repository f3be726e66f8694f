package app.net;

import app.net.queue.JsonRequest;
import app.net.queue.NetworkResponse;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * Performs one request over the wire and returns the server's reply, or throws the error that
 * ended it.
 */
public interface Network {
    NetworkResponse performRequest(JsonRequest request) throws QfqVolleyError;
}
