// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.runtime;

public interface ShutdownContext {

    void addShutdownTask(Runnable task);
}
