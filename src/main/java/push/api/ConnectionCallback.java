package push.api;

/**
 * Marks the callbacks a connection client hands its events to.
 */
public interface ConnectionCallback {
}
