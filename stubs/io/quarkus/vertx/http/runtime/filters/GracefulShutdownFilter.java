// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.vertx.http.runtime.filters;

import io.vertx.core.Handler;
import io.vertx.core.http.HttpServerRequest;

/** Passes each request on to the next handler, and answers 503 once shutdown has begun. */
public class GracefulShutdownFilter implements Handler<HttpServerRequest> {

    private volatile Handler<HttpServerRequest> next;
    private volatile boolean shuttingDown;

    public void setNext(Handler<HttpServerRequest> next) {
        this.next = next;
    }

    public void shutdown() {
        shuttingDown = true;
    }

    @Override
    public void handle(HttpServerRequest request) {
        if (shuttingDown) {
            request.response().setStatusCode(503).end();
        } else {
            next.handle(request);
        }
    }
}
