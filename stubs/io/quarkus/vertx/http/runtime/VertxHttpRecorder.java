// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpServer;
import io.vertx.ext.web.Route;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpRecorder {

    /** What finalizeRouter built and startServer serves; each task has its own recorder, so it is static. */
    private static GracefulShutdownFilter rootHandler;

    private Handler<RoutingContext> nonApplicationRedirectHandler;

    public RuntimeValue<Router> initializeRouter(Supplier<Vertx> vertx) {
        return new RuntimeValue<>(Router.router(vertx.get()));
    }

    /** BLOCKING, the only handler type, runs the handler as a Vert.x blocking handler. */
    public void addRoute(RuntimeValue<Router> router, Function<Router, Route> route, Handler<RoutingContext> handler,
            HandlerType type) {
        route.apply(router.getValue()).blockingHandler(handler);
    }

    public void mountFrameworkRouter(RuntimeValue<Router> mainRouter, RuntimeValue<Router> frameworkRouter, String frameworkPath) {
        mainRouter.getValue().route(frameworkPath + "*").subRouter(frameworkRouter.getValue());
    }

    /** Redirects a request under rootPath to the same path under nonApplicationPath, query kept. */
    public void setNonApplicationRedirectHandler(String nonApplicationPath, String rootPath) {
        nonApplicationRedirectHandler = context -> {
            String query = context.request().query();
            context.response().setStatusCode(301).putHeader("Location",
                    nonApplicationPath + context.request().path().substring(rootPath.length()) + (query == null ? "" : "?" + query)).end();
        };
    }

    public Handler<RoutingContext> getNonApplicationRedirectHandler() {
        return nonApplicationRedirectHandler;
    }

    public GracefulShutdownFilter createGracefulShutdownHandler() {
        return new GracefulShutdownFilter();
    }

    /** Puts the filters ahead of all routes, higher priority first, and the shutdown filter in front of the router. */
    public void finalizeRouter(BeanContainer beanContainer, Consumer<Router> routerConsumer, List<Filters.SimpleFilter> filters,
            Supplier<Vertx> vertx, LiveReloadConfig liveReloadConfig, Optional<?> defaultRouteHandler, RuntimeValue<Router> httpRouter,
            String rootPath, LaunchMode launchMode, boolean requireBodyHandler, Handler<RoutingContext> bodyHandler,
            HttpConfiguration httpConfiguration, GracefulShutdownFilter gracefulShutdownFilter, ShutdownConfig shutdownConfig,
            Executor executor) {
        Router router = httpRouter.getValue();
        int order = Integer.MIN_VALUE;
        for (Filters.SimpleFilter filter : filters.stream()
                .sorted(Comparator.comparingInt(Filters.SimpleFilter::getPriority).reversed()).toList()) {
            router.route().order(order++).handler(filter.getHandler());
        }
        gracefulShutdownFilter.setNext(router);
        rootHandler = gracefulShutdownFilter;
    }

    /** Listens on the configured host and port and waits until bound; at shutdown, refuses new requests and closes. */
    public void startServer(Supplier<Vertx> vertx, ShutdownContext shutdown, HttpBuildTimeConfig buildTimeConfig,
            HttpConfiguration httpConfiguration, LaunchMode launchMode, boolean startVirtual, boolean startSocket,
            Supplier<Integer> ioThreads, String unused) throws Throwable {
        if (!startSocket) {
            return;
        }
        GracefulShutdownFilter handler = rootHandler;
        HttpServer server = vertx.get().createHttpServer().requestHandler(handler);
        try {
            server.listen(httpConfiguration.port, httpConfiguration.host).toCompletionStage().toCompletableFuture().get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
        System.out.println("Listening on http://" + httpConfiguration.host + ":" + server.actualPort());
        shutdown.addShutdownTask(() -> {
            handler.shutdown();
            server.close().toCompletionStage().toCompletableFuture().join();
        });
    }
}
