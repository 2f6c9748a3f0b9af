// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.smallrye.health.runtime;

import io.smallrye.health.SmallRyeHealth;
import io.smallrye.health.SmallRyeHealthReporter;
import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.ext.web.RoutingContext;

import java.io.ByteArrayOutputStream;

/** Answers with a SmallRye Health report as JSON: 200 when UP, 503 when DOWN. */
public class SmallRyeHealthHandler implements Handler<RoutingContext> {

    @Override
    public void handle(RoutingContext context) {
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        SmallRyeHealth health = getHealth(reporter);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        reporter.reportHealth(body, health);
        context.response().setStatusCode(health.isDown() ? 503 : 200).putHeader("Content-Type", "application/json")
                .end(Buffer.buffer(body.toByteArray()));
    }

    /** The report this endpoint serves; each other health handler asks for its own. */
    protected SmallRyeHealth getHealth(SmallRyeHealthReporter reporter) {
        return reporter.getHealth();
    }
}
