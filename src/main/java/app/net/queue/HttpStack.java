package app.net.queue;

import java.io.IOException;

/**
 * Sends one request and returns the status, headers and whole body of the reply.
 */
public interface HttpStack {
    NetworkResponse executeRequest(JsonRequest request) throws IOException;
}
