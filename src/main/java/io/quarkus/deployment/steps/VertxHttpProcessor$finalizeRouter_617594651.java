/*
 * Finishes HTTP router setup at startup. A VertxHttpRecorder creates a graceful-shutdown handler
 * and stores it under "proxykey81", then gets the routers under "proxykey71" and "proxykey72"
 * together with the prefix "/q/" through mountFrameworkRouter. Finally it calls finalizeRouter
 * with context values, generated config objects and fixed arguments. Both routers come from keys
 * written by the initializeRouter task, so that task must run first. The os array is scratch
 * storage, and each slot is filled before it is read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Nine slots cover indices 0 to 8, the highest being os[8] for ShutdownConfig; a smaller
        // array would throw ArrayIndexOutOfBoundsException.
        deploy_0(startupContext, new Object[9]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        os[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        Object recorder = os[0];
        // The handler must be stored here, before finalizeRouter, because it is read back under
        // the same key as the gracefulShutdownFilter argument.
        startupContext.putValue("proxykey81",((io.quarkus.vertx.http.runtime.VertxHttpRecorder)os[0]).createGracefulShutdownHandler());
        Object mainRouter = startupContext.getValue("proxykey71");
        Object frameworkRouter = startupContext.getValue("proxykey72");
        ((VertxHttpRecorder) recorder).mountFrameworkRouter((RuntimeValue) mainRouter, (RuntimeValue) frameworkRouter, "/q/");
        // The list is created before the filter and ends up holding just that one SimpleFilter
        // when it reaches finalizeRouter.
        os[3] = new ArrayList<>();
        os[1] = new Filters.SimpleFilter();
        Object filter = os[1];
        Object filterHandler = startupContext.getValue("proxykey33");
        ((Filters.SimpleFilter) filter).setHandler((Handler) filterHandler);
        // The filter gets priority 300 before it is added to the list.
        Integer priority = 300;
        ((Filters.SimpleFilter) filter).setPriority(priority);
        os[2] = filter;
        Object filterList = os[3];
        Object addedFilter = os[2];
        ((Collection) filterList).add(addedFilter);
        os[4] = filterList;
        os[5] = io.quarkus.runtime.generated.Config.LiveReloadConfig;
        // An empty Optional fills the defaultRouteHandler argument, so finalizeRouter receives no
        // default route handler from this task.
        os[6] = java.util.Optional.empty();
        os[7] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        os[8] = io.quarkus.runtime.generated.Config.ShutdownConfig;
        Object beanContainer = startupContext.getValue("proxykey61");
        Object routerConsumer = startupContext.getValue("proxykey66");
        Object filters = os[4];
        Object vertxSupplier = startupContext.getValue("proxykey29");
        Object liveReloadConfig = os[5];
        Object defaultRouteHandler = os[6];
        // This reads "proxykey71" a second time, so mountFrameworkRouter and finalizeRouter get
        // the same main router value.
        Object httpRouter = startupContext.getValue("proxykey71");
        // These fixed values go in with the path "/" and a null argument in the finalizeRouter
        // call below.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.NORMAL;
        Boolean requireBodyHandler = false;
        Object httpConfiguration = os[7];
        Object gracefulShutdownFilter = startupContext.getValue("proxykey81");
        Object shutdownConfig = os[8];
        Object executor = startupContext.getValue("proxykey23");
        ((VertxHttpRecorder) recorder)
                .finalizeRouter((BeanContainer) beanContainer, (Consumer) routerConsumer, (List) filters, (Supplier) vertxSupplier,
                (LiveReloadConfig) liveReloadConfig, (Optional) defaultRouteHandler, (RuntimeValue) httpRouter, "/", launchMode, requireBodyHandler, null,
                (HttpConfiguration) httpConfiguration, (GracefulShutdownFilter) gracefulShutdownFilter, (ShutdownConfig) shutdownConfig, (Executor) executor);
    }

}
