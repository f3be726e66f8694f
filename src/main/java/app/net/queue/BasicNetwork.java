package app.net.queue;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.net.Network;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqClientError;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqNetworkError;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqNoConnectionError;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqServerError;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqTimeoutError;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * Runs a request through an HttpStack and turns failures into the Qfq error types: timeouts,
 * missing connections, other I/O failures, and 4xx / 5xx replies.
 */
public class BasicNetwork implements Network {
    public final HttpStack httpStack;

    public BasicNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public NetworkResponse performRequest(JsonRequest request) throws QfqVolleyError {
        NetworkResponse response;
        try {
            response = httpStack.executeRequest(request);
        } catch (SocketTimeoutException e) {
            throw new QfqTimeoutError(e);
        } catch (UnknownHostException | ConnectException | NoRouteToHostException e) {
            throw new QfqNoConnectionError(e);
        } catch (IOException e) {
            throw new QfqNetworkError(e);
        }
        int status = response.statusCode;
        if (status >= 200 && status < 300) {
            return response;
        }
        if (status >= 400 && status < 500) {
            throw new QfqClientError(response);
        }
        if (status >= 500) {
            throw new QfqServerError(response);
        }
        throw new QfqNetworkError(response);
    }
}
