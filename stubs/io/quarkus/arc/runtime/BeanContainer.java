// Plain stand-in for a framework type, written from this project's calls.
package io.quarkus.arc.runtime;

public interface BeanContainer {
}
