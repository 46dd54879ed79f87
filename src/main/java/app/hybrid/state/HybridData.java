package app.hybrid.state;

/**
 * Marker for the data part of a message passed between the native side and the web page's JS
 * bridge; each implementation is serialized to JSON as it stands.
 */
public interface HybridData {
}
