package io.quarkus.runtime.generated;

import io.quarkus.vertx.http.runtime.HttpConfiguration;

/**
 * The generated config that the startup tasks read, set when this class loads. The host and port come
 * from the system properties quarkus.http.host and quarkus.http.port.
 */
public class Config {

    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig = new io.quarkus.runtime.LiveReloadConfig();

    public static final HttpConfiguration HttpConfiguration_2 = new HttpConfiguration();

    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = new io.quarkus.runtime.shutdown.ShutdownConfig();

    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig();

    static {
        HttpConfiguration_2.host = System.getProperty("quarkus.http.host", "0.0.0.0");
        HttpConfiguration_2.port = Integer.getInteger("quarkus.http.port", 8080);
    }
}
