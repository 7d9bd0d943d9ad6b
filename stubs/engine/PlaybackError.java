// Stand-in for media3 PlaybackException under its renamed name (engine.PlaybackError), the error
// of the multi-screen player.
package engine;

public class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
