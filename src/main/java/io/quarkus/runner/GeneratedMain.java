package io.quarkus.runner;

import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter_617594651;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter_2005395277;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket_2064782366;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.vertx.core.Vertx;
import io.vertx.ext.web.handler.CorsHandler;

import java.util.function.Supplier;

/**
 * The program's start: runs the four startup tasks in order on one StartupContext and closes it when
 * the JVM shuts down.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        StartupContext startupContext;
        try {
            startupContext = start();
        } catch (RuntimeException e) {
            System.err.println(e.getMessage() + ": " + e.getCause());
            System.exit(1);
            return;
        }
        Runtime.getRuntime().addShutdownHook(new Thread(startupContext::close));
    }

    /** Starts the program; a failed step closes the context and is named in the exception thrown. */
    public static StartupContext start() {
        StartupContext startupContext = new StartupContext();
        // One Vert.x, created on the first get (forceStart's) and returned after.
        startupContext.putValue("proxykey29", new Supplier<Vertx>() {
            private Vertx vertx;

            @Override
            public synchronized Vertx get() {
                if (vertx == null) {
                    vertx = Vertx.vertx();
                }
                return vertx;
            }
        });
        // The filter at priority 300 is the CORS filter.
        startupContext.putValue("proxykey33", CorsHandler.create());
        try {
            for (StartupTask task : new StartupTask[] { new VertxProcessor$build609260703(),
                    new VertxHttpProcessor$initializeRouter_2005395277(), new VertxHttpProcessor$finalizeRouter_617594651(),
                    new VertxHttpProcessor$openSocket_2064782366() }) {
                task.deploy(startupContext);
            }
        } catch (Exception e) {
            startupContext.close();
            throw new IllegalStateException("Failed to start at step " + startupContext.getCurrentBuildStepName(), e);
        }
        return startupContext;
    }
}
