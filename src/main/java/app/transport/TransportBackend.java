package app.transport;

/**
 * A backend that BackendRegistry creates once per name and hands out from its cache.
 */
public interface TransportBackend {
}
