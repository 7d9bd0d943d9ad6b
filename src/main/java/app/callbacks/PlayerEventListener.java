/*
 * Drives each player screen's loading indicator and retry loop from media3 player events. The
 * activity's retryCount field is the shared state. onPlayerStateChanged resets it to 1 when the
 * player becomes ready. onPlayerError counts it up and restarts playback until it reaches 5, then
 * resets it, stops the player and shows the error code name. The download screen has no retry, and
 * ended playback starts episode autoplay or clears a movie's saved resume position.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.nemosofts.AppCompatActivity;

import sudan.streambox.R;
import sudan.streambox.activity.PlayerDownloadActivity;
import sudan.streambox.activity.PlayerEpisodesActivity;
import sudan.streambox.activity.PlayerLiveActivity;
import sudan.streambox.activity.PlayerMovieActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;

/**
 * One listener shared by the five player screens. kind picks the screen: 0 download, 1 episodes, 2
 * live, 3 movie, and any other value single URL. The activity must be of the matching class, or
 * the casts throw ClassCastException. Only onIsPlayingChanged, onPlayerStateChanged and
 * onPlayerError react; the other callbacks keep media3's empty defaults.
 */
public final class PlayerEventListener implements Player.Listener {

    public final int kind;
    public final AppCompatActivity activity;

    public PlayerEventListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        switch (kind) {
            case 0: ((PlayerDownloadActivity) activity).playerView.setKeepScreenOn(isPlaying); break;
            case 1: ((PlayerEpisodesActivity) activity).playerView.setKeepScreenOn(isPlaying); break;
            case 2: ((PlayerLiveActivity) activity).playerView.setKeepScreenOn(isPlaying); break;
            case 3: ((PlayerMovieActivity) activity).playerView.setKeepScreenOn(isPlaying); break;
            default: ((PlayerSingleURLActivity) activity).playerView.setKeepScreenOn(isPlaying); break;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        switch (kind) {
            case 0:
                if (state == 3) {
                    ((PlayerDownloadActivity) activity).progressBar.setVisibility(View.GONE);
                } else if (state == 2) {
                    ((PlayerDownloadActivity) activity).progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Reaching ready resets retryCount to 1, so a stream that recovers gets a fresh
                // set of restarts on its next error.
                if (state == 3) {
                    ((PlayerEpisodesActivity) activity).progressBar.setVisibility(View.GONE);
                    ((PlayerEpisodesActivity) activity).retryCount = 1;
                } else if (state == 2) {
                    ((PlayerEpisodesActivity) activity).progressBar.setVisibility(View.VISIBLE);
                } else if (state == 4) {
                    PlayerEpisodesActivity act = ((PlayerEpisodesActivity) activity);
                    // Autoplay reads the is_autoplay_epg preference, which is false when unset.
                    // AutoplayRunnable kind 16 is then posted after 30 ms on a Handler bound to
                    // the calling thread's Looper.
                    if (((SharedPreferences) act.settings.sharedPreferences).getBoolean("is_autoplay_epg", false)) {
                        new Handler().postDelayed(new AutoplayRunnable(16, act), 30L);
                    }
                }
                break;
            case 2:
                // Sets the same overlay icon that LivePlayerClickListener shows while
                // playWhenReady is true.
                if (state == 3) {
                    ((PlayerLiveActivity) activity).exoOverlay.setImageResource(R.drawable.ic_exo_play_check);
                    ((PlayerLiveActivity) activity).progressBar.setVisibility(View.GONE);
                    ((PlayerLiveActivity) activity).retryCount = 1;
                } else if (state == 2) {
                    ((PlayerLiveActivity) activity).progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (state == 3) {
                    ((PlayerMovieActivity) activity).progressBar.setVisibility(View.GONE);
                    ((PlayerMovieActivity) activity).retryCount = 1;
                } else if (state == 2) {
                    ((PlayerMovieActivity) activity).progressBar.setVisibility(View.VISIBLE);
                } else if (state == 4) {
                    PlayerMovieActivity act = ((PlayerMovieActivity) activity);
                    // When a movie ends, its stored resume position is removed by streamId and
                    // movieName. A failure is only printed, so the state callback always returns.
                    try {
                        act.dbHelper.removeResumePosition(act.streamId, act.movieName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                if (state == 3) {
                    ((PlayerSingleURLActivity) activity).progressBar.setVisibility(View.GONE);
                    ((PlayerSingleURLActivity) activity).retryCount = 1;
                } else if (state == 2) {
                    ((PlayerSingleURLActivity) activity).progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        switch (kind) {
            case 0:
                // The download screen has no retry: the first error stops the player and shows the
                // error code name.
                PlayerDownloadActivity download = (PlayerDownloadActivity) activity;
                download.player.stop();
                download.progressBar.setVisibility(View.GONE);
                Toast.makeText(download.getApplicationContext(), "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                PlayerEpisodesActivity episodes = (PlayerEpisodesActivity) activity;
                // Worked count: after ready, retryCount is 1. Four errors raise it to 2, 3, 4 and
                // 5, each followed by a restart, with toasts 2/5 to 5/5. The fifth error finds 5,
                // stops playback and resets the count to 1.
                if (episodes.retryCount < 5) {
                    episodes.retryCount = episodes.retryCount + 1;
                    Toast.makeText(episodes, "Playback error - " + episodes.retryCount + "/5 " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    episodes.playStream();
                } else {
                    episodes.retryCount = 1;
                    episodes.player.stop();
                    episodes.progressBar.setVisibility(View.GONE);
                    Toast.makeText(episodes.getApplicationContext(), "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                PlayerLiveActivity live = (PlayerLiveActivity) activity;
                // Live uses the same count and restarts through replay_stream. On final failure
                // the thumbnail comes back and the overlay is reset to the play icon and hidden.
                if (live.retryCount < 5) {
                    live.retryCount = live.retryCount + 1;
                    Toast.makeText(live, "Playback error - " + live.retryCount + "/5 " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    live.replay_stream();
                } else {
                    live.retryCount = 1;
                    live.player.stop();
                    live.thumbnailView.setVisibility(View.VISIBLE);
                    live.progressBar.setVisibility(View.GONE);
                    live.exoOverlay.setImageResource(R.drawable.ic_exo_play);
                    live.exoOverlay.setVisibility(View.GONE);
                    Toast.makeText(live.getApplicationContext(), "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                PlayerMovieActivity movie = (PlayerMovieActivity) activity;
                // Movie retries call loadMovie with the resume position that dbHelper holds for
                // this streamId and movieName, rather than restarting from a fixed point.
                if (movie.retryCount < 5) {
                    movie.retryCount = movie.retryCount + 1;
                    Toast.makeText(movie, "Playback error - " + movie.retryCount + "/5 " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    movie.loadMovie(movie.dbHelper.getResumePosition(movie.streamId, movie.movieName));
                } else {
                    movie.retryCount = 1;
                    movie.player.stop();
                    movie.progressBar.setVisibility(View.GONE);
                    Toast.makeText(movie.getApplicationContext(), "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                PlayerSingleURLActivity single = (PlayerSingleURLActivity) activity;
                // Same count as the other retrying screens, restarting with playStream.
                if (single.retryCount < 5) {
                    single.retryCount = single.retryCount + 1;
                    Toast.makeText(single, "Playback error - " + single.retryCount + "/5 " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    single.playStream();
                } else {
                    single.retryCount = 1;
                    single.player.stop();
                    single.progressBar.setVisibility(View.GONE);
                    Toast.makeText(single.getApplicationContext(), "Failed : ".concat(error.getErrorCodeName()), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
