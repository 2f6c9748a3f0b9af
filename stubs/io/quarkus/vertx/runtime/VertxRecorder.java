// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.vertx.runtime;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.vertx.core.Vertx;

import java.util.Map;
import java.util.function.Supplier;

public class VertxRecorder {

    /** The maps are empty in this program; Vert.x is closed at shutdown. */
    public void configureVertx(Supplier<Vertx> vertx, Map<?, ?> firstMap, LaunchMode launchMode, ShutdownContext shutdown,
            Map<?, ?> secondMap) {
        shutdown.addShutdownTask(() -> vertx.get().close().toCompletionStage().toCompletableFuture().join());
    }

    /** Getting the instance is what creates it. */
    public Vertx forceStart(Supplier<Vertx> vertx) {
        return vertx.get();
    }
}
