package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runtime.StartupContext;
import io.smallrye.health.api.HealthType;
import io.smallrye.health.registry.HealthRegistries;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Starts the program as main does, on 127.0.0.1 and a free port, and asks it over HTTP. */
class GeneratedMainTest {

    static final HttpClient client = HttpClient.newHttpClient();
    static int port;
    static String printed;
    static StartupContext startupContext;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 asks the system for a free port; the socket closes at once so the server can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Config reads these properties only once, in its static initializer, so they must be set
        // before the first start loads that class; later starts reuse the same host and port.
        System.setProperty("quarkus.http.host", "127.0.0.1");
        System.setProperty("quarkus.http.port", String.valueOf(port));
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // startServer prints its listening line to System.out; the finally restores the real
        // stream even if start throws.
        System.setOut(new PrintStream(captured, true));
        try {
            startupContext = GeneratedMain.start();
        } finally {
            System.setOut(out);
        }
        printed = captured.toString();
    }

    @AfterAll
    static void stop() {
        startupContext.close();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpRequest.Builder get(String path) {
        return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path));
    }

    @Test
    void startPrintsTheAddressAndASecondStartOnTheSamePortFails() {
        assertTrue(printed.contains("http://127.0.0.1:" + port), printed);
        // The running server still holds the port, so the second start fails in its openSocket
        // step with the BindException as cause, and start closes that second context before
        // throwing.
        IllegalStateException failure = assertThrows(IllegalStateException.class, GeneratedMain::start);
        assertTrue(failure.getMessage().endsWith("VertxHttpProcessor.openSocket"), failure.getMessage());
        assertTrue(failure.getCause() instanceof BindException, String.valueOf(failure.getCause()));
    }

    @ParameterizedTest
    @ValueSource(strings = { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well" })
    void healthEndpointsReportUpWithNoChecks(String path) throws Exception {
        HttpResponse<String> response = send(get(path));
        assertEquals(200, response.statusCode());
        assertEquals("application/json", response.headers().firstValue("Content-Type").orElse(null));
        // Whitespace is stripped so the check does not depend on how the reporter formats its
        // JSON; with no checks registered, every group reports UP.
        assertEquals("{\"status\":\"UP\",\"checks\":[]}", response.body().replaceAll("\\s", ""));
    }

    @Test
    void aDownLivenessCheckTurnsHealthAndLivenessDownButNotReadiness() throws Exception {
        // The liveness registry is shared with the running server, so the next request sees this
        // check; the finally removes it so other tests still see UP.
        HealthRegistries.getRegistry(HealthType.LIVENESS).register("broken", () -> HealthCheckResponse.down("broken"));
        try {
            for (String path : new String[] { "/q/health", "/q/health/live" }) {
                HttpResponse<String> response = send(get(path));
                assertEquals(503, response.statusCode(), path);
                assertTrue(response.body().replaceAll("\\s", "").startsWith("{\"status\":\"DOWN\""), response.body());
            }
            assertEquals(200, send(get("/q/health/ready")).statusCode());
        } finally {
            HealthRegistries.getRegistry(HealthType.LIVENESS).remove("broken");
        }
    }

    @ParameterizedTest
    @ValueSource(strings = { "/health", "/health/live", "/health/ready", "/health/group", "/health/well" })
    void healthPathsOnTheMainRouterRedirectUnderQ(String path) throws Exception {
        // The query checks that the redirect keeps it when the path moves under /q.
        HttpResponse<String> response = send(get(path + "?x=1"));
        assertEquals(301, response.statusCode());
        assertEquals("/q" + path + "?x=1", response.headers().firstValue("Location").orElse(null));
    }

    @Test
    void unknownPathIsNotFound() throws Exception {
        assertEquals(404, send(get("/q/nothing")).statusCode());
    }

    @Test
    void corsFilterAnswersOriginsAndPreflights() throws Exception {
        HttpResponse<String> simple = send(get("/q/health").header("Origin", "http://a.example"));
        assertEquals("*", simple.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        // An OPTIONS request with Origin and Access-Control-Request-Method is a CORS preflight,
        // which the CORS filter answers with 204 ahead of every route.
        HttpResponse<String> preflight = send(get("/q/health").method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://a.example").header("Access-Control-Request-Method", "GET"));
        assertEquals(204, preflight.statusCode());
        assertEquals("*", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
    }

    @Test
    void closingTheContextStopsListening() throws Exception {
        startupContext.close();
        try {
            assertThrows(IOException.class, () -> send(get("/q/health")));
        } finally {
            // A fresh start on the same host and port, still set in the properties, leaves a
            // running server for later tests and for stop.
            startupContext = GeneratedMain.start();
        }
    }
}
