package events;

/**
 * Marker for objects that hold an activity (app.callbacks.ActivityCallback).
 */
public interface ActivityListener {
}
