// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.vertx.http.runtime;

public enum HandlerType {
    BLOCKING
}
