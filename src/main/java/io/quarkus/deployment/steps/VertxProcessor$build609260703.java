/*
 * Configures and force-starts Vert.x at startup. A VertxRecorder's configureVertx receives the
 * supplier stored under "proxykey29", two new empty HashMaps, NORMAL launch mode and the
 * ShutdownContext. forceStart is then called with the supplier read again from the same key, and
 * its result is stored under "proxykey57".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        // Two separate maps are created, so the second and last Map arguments of configureVertx
        // are distinct empty instances.
        os[1] = new HashMap<>();
        os[2] = os[1];
        os[3] = new HashMap<>();
        os[4] = os[3];
        os[0] = new io.quarkus.vertx.runtime.VertxRecorder();
        Object vertxSupplier = startupContext.getValue("proxykey29");
        Object firstMap = os[2];
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object secondMap = os[4];
        Object recorder = os[0];
        ((VertxRecorder) recorder).configureVertx((Supplier) vertxSupplier, (Map) firstMap, launchMode, (ShutdownContext) shutdownContext, (Map) secondMap);
        Object startSupplier = startupContext.getValue("proxykey29");
        startupContext.putValue("proxykey57", ((VertxRecorder) recorder).forceStart((Supplier) startSupplier));
    }

}
