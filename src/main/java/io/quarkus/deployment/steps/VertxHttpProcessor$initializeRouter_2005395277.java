/*
 * Builds two routers and the health endpoints at startup. initializeRouter is called twice with
 * the supplier under "proxykey29", and the results are stored as "proxykey71" and "proxykey72",
 * which the finalizeRouter task later reads. Five BasicRoute objects, for /health, /health/live,
 * /health/ready, /health/group and /health/well, get SmallRye health handlers on the "proxykey72"
 * router. After the redirect handler is set up with "/q/" and "/", the same five route objects are
 * added to the "proxykey71" router. Each of those routes has a redirect handler that is first
 * stored under its own key, "proxykey74" to "proxykey78", and then read back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Twenty-one slots cover indices 0 to 20, and every one is written below.
        deploy_0(startupContext, new Object[21]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        os[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        Object vertxSupplier = startupContext.getValue("proxykey29");
        Object recorder = os[0];
        startupContext.putValue("proxykey71", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) vertxSupplier));
        Object frameworkVertxSupplier = startupContext.getValue("proxykey29");
        // This second result, under "proxykey72", is the router that receives the SmallRye
        // handlers, while "proxykey71" later gets only the redirect routes.
        startupContext.putValue("proxykey72", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) frameworkVertxSupplier));
        os[1] = new io.quarkus.vertx.http.runtime.BasicRoute();
        Object healthRouteBuilder = os[1];
        ((BasicRoute) healthRouteBuilder).setPath("/health");
        os[2] = healthRouteBuilder;
        os[3] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // os[4] holds the same handler instance as os[3]; each of the other four handlers repeats
        // this pattern.
        os[4] = os[3];
        Object healthRouter = startupContext.getValue("proxykey72");
        Object healthRoute = os[2];
        Object healthHandler = os[4];
        // This one BLOCKING value is used for all ten addRoute calls, the redirect routes on the
        // main router included.
        io.quarkus.vertx.http.runtime.HandlerType handlerType = io.quarkus.vertx.http.runtime.HandlerType.BLOCKING;
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) healthRouter, (Function) healthRoute, (Handler) healthHandler, handlerType);
        os[5] = new io.quarkus.vertx.http.runtime.BasicRoute();
        Object liveRouteBuilder = os[5];
        ((BasicRoute) liveRouteBuilder).setPath("/health/live");
        os[6] = liveRouteBuilder;
        os[7] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        os[8] = os[7];
        Object liveRouter = startupContext.getValue("proxykey72");
        Object liveRoute = os[6];
        Object liveHandler = os[8];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) liveRouter, (Function) liveRoute, (Handler) liveHandler, handlerType);
        os[9] = new io.quarkus.vertx.http.runtime.BasicRoute();
        Object readyRouteBuilder = os[9];
        ((BasicRoute) readyRouteBuilder).setPath("/health/ready");
        os[10] = readyRouteBuilder;
        os[11] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        os[12] = os[11];
        Object readyRouter = startupContext.getValue("proxykey72");
        Object readyRoute = os[10];
        Object readyHandler = os[12];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) readyRouter, (Function) readyRoute, (Handler) readyHandler, handlerType);
        os[13] = new io.quarkus.vertx.http.runtime.BasicRoute();
        Object groupRouteBuilder = os[13];
        ((BasicRoute) groupRouteBuilder).setPath("/health/group");
        os[14] = groupRouteBuilder;
        os[15] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        os[16] = os[15];
        Object groupRouter = startupContext.getValue("proxykey72");
        Object groupRoute = os[14];
        Object groupHandler = os[16];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) groupRouter, (Function) groupRoute, (Handler) groupHandler, handlerType);
        os[17] = new io.quarkus.vertx.http.runtime.BasicRoute();
        Object wellRouteBuilder = os[17];
        ((BasicRoute) wellRouteBuilder).setPath("/health/well");
        os[18] = wellRouteBuilder;
        os[19] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        os[20] = os[19];
        Object wellRouter = startupContext.getValue("proxykey72");
        Object wellRoute = os[18];
        Object wellHandler = os[20];
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) wellRouter, (Function) wellRoute, (Handler) wellHandler, handlerType);
        ((VertxHttpRecorder) recorder).setNonApplicationRedirectHandler("/q/", "/");
        // Register a redirect handler on the main router for each health path
        startupContext.putValue("proxykey74", ((VertxHttpRecorder) recorder).getNonApplicationRedirectHandler());
        // The route objects reused here are the ones built above, so changing a path there changes
        // both the health route and its redirect.
        Object mainRouter = startupContext.getValue("proxykey71");
        Object healthRedirect = startupContext.getValue("proxykey74");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) mainRouter, (Function) healthRoute, (Handler) healthRedirect, handlerType);
        // Each path gets its own getter call and key instead of reusing the value stored under
        // "proxykey74".
        startupContext.putValue("proxykey75", ((VertxHttpRecorder) recorder).getNonApplicationRedirectHandler());
        Object mainRouter1 = startupContext.getValue("proxykey71");
        Object liveRedirect = startupContext.getValue("proxykey75");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) mainRouter1, (Function) liveRoute, (Handler) liveRedirect, handlerType);
        startupContext.putValue("proxykey76", ((VertxHttpRecorder) recorder).getNonApplicationRedirectHandler());
        Object mainRouter2 = startupContext.getValue("proxykey71");
        Object readyRedirect = startupContext.getValue("proxykey76");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) mainRouter2, (Function) readyRoute, (Handler) readyRedirect, handlerType);
        startupContext.putValue("proxykey77", ((VertxHttpRecorder) recorder).getNonApplicationRedirectHandler());
        Object mainRouter3 = startupContext.getValue("proxykey71");
        Object groupRedirect = startupContext.getValue("proxykey77");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) mainRouter3, (Function) groupRoute, (Handler) groupRedirect, handlerType);
        // The last pair covers /health/well and completes the five redirects.
        startupContext.putValue("proxykey78", ((VertxHttpRecorder) recorder).getNonApplicationRedirectHandler());
        Object mainRouter4 = startupContext.getValue("proxykey71");
        Object wellRedirect = startupContext.getValue("proxykey78");
        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) mainRouter4, (Function) wellRoute, (Handler) wellRedirect, handlerType);
    }

}
