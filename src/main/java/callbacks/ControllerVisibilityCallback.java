package callbacks;

import sudan.streambox.activity.PlayerMovieActivity;
import sudan.streambox.util.player.CustomPlayerView;

/**
 * Shows the movie title together with the player controller and hides it with it.
 */
public final class ControllerVisibilityCallback implements CustomPlayerView.ControllerVisibilityListener {
    public final PlayerMovieActivity activity;

    public ControllerVisibilityCallback(PlayerMovieActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        this.activity.video_title.setVisibility(visibility);
    }
}
