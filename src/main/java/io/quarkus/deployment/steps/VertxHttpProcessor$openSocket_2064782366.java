/*
 * Starts the HTTP server at startup. It reads the generated build-time and runtime HTTP config,
 * the supplier under "proxykey29", the ShutdownContext and the supplier under "proxykey31". These
 * go to startServer with NORMAL launch mode, the virtual flag false, the socket flag true and an
 * empty string as the last argument. Any Throwable from these calls goes through rethrow, so it
 * leaves deploy without being wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        // deploy declares no checked exceptions, so catching Throwable lets anything thrown by
        // startServer or the lookups propagate as is.
        try {
            os[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
            os[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
            os[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
            Object vertxSupplier = startupContext.getValue("proxykey29");
            // The ShutdownContext is looked up under its fully qualified class name, not a
            // numbered key.
            Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            Object buildTimeConfig = os[1];
            Object httpConfiguration = os[2];
            io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
            Boolean startVirtual = false;
            Boolean startSocket = true;
            Object ioThreadsSupplier = startupContext.getValue("proxykey31");
            ((VertxHttpRecorder) os[0])
                    .startServer((Supplier) vertxSupplier, (ShutdownContext) shutdownContext, (HttpBuildTimeConfig) buildTimeConfig,
                    (HttpConfiguration) httpConfiguration, launchMode, startVirtual, startSocket, (Supplier) ioThreadsSupplier, "");
        } catch (Throwable t) { throw rethrow(t); }
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // method never returns, and its RuntimeException type only lets the caller write throw
        // rethrow(t).
        throw (T) t;
    }
}
