// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.vertx.http.runtime;

public class HttpConfiguration {

    public String host;

    public int port;
}
