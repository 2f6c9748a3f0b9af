// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.runtime.shutdown;

public class ShutdownConfig {
}
