/*
 * Handles the buttons on a movie's detail screen, choosing the action from the type given at
 * construction and reading all state from the DetailsMovieActivity. Type 0 hands off to the
 * activity's own handler, 1 toggles the movie in the fav_movie table, 2 starts the player, 3
 * resolves the YouTube trailer, 4 shows the title dialog, and any other type queues a download.
 * Playback and title actions do nothing until itemMovie or movieDetails has been loaded.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.database.AppDatabase;
import app.helper.TitleDialog;
import models.DownloadItem;
import app.item.MovieItem;
import utils.FileUtils;
import sudan.streambox.R;
import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.PlayerMovieActivity;

public final class DetailsMovieClickListener implements View.OnClickListener {
    public final int type;
    public final DetailsMovieActivity activity;

    public DetailsMovieClickListener(DetailsMovieActivity detailsMovieActivity, int type) {
        this.type = type;
        this.activity = detailsMovieActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DetailsMovieActivity.handleClick(this.activity);
                break;
            case 1:
                // The toggle direction comes from the database, not from the button icon, so it
                // follows the stored state.
                if (Boolean.TRUE.equals(this.activity.dbHelper.isFavourite("fav_movie", this.activity.streamId))) {
                    AppDatabase database = this.activity.dbHelper;
                    String streamId = this.activity.streamId;
                    // isFavourite is checked again before the delete, and any failure in this
                    // block is rethrown unchecked, which ends the click before the icon or toast
                    // change.
                    try {
                        if (Boolean.TRUE.equals(database.isFavourite("fav_movie", streamId))) {
                            database.db.delete("fav_movie", "stream_id=?", new String[]{String.valueOf(streamId)});
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    this.activity.btnFav.setImageResource(R.drawable.ic_fav);
                    Toast.makeText(this.activity, this.activity.getString(R.string.fav_removed), Toast.LENGTH_SHORT).show();
                } else {
                    this.activity.dbHelper.addToFav("fav_movie", this.activity.streamId, this.activity.streamName, this.activity.streamIcon, this.activity.streamRating, 0);
                    this.activity.btnFav.setImageResource(R.drawable.ic_fav_blue);
                    Toast.makeText(this.activity, this.activity.getString(R.string.fav_added), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (this.activity.itemMovie != null) {
                    // The stream id, name and container come from itemMovie, while the rating and
                    // icon come from fields the activity holds for this screen.
                    Intent intent = new Intent(this.activity, PlayerMovieActivity.class);
                    intent.putExtra("stream_id", this.activity.itemMovie.streamId);
                    intent.putExtra("movie_name", this.activity.itemMovie.name);
                    intent.putExtra("container", this.activity.itemMovie.container);
                    intent.putExtra("stream_rating", this.activity.streamRating);
                    intent.putExtra("stream_icon", this.activity.streamIcon);
                    this.activity.startActivity(intent);
                    break;
                }
                break;
            case 3:
                // Like the title, the trailer waits until the movie info has loaded.
                if (this.activity.movieDetails != null) {
                    // MovieYoutubeExtractor dismisses this dialog when extraction completes or is
                    // cancelled.
                    this.activity.progressDialog.show();
                    String url = "https://www.youtube.com/watch?v=" + this.activity.movieDetails.youtubeTrailer;
                    new MovieYoutubeExtractor(this.activity, this.activity).extract(url, true, true);
                }
                break;
            case 4:
                if (this.activity.movieDetails != null) {
                    new TitleDialog(this.activity).show("Movies - " + this.activity.movieDetails.name);
                    break;
                }
                break;
            default:
                int index = DetailsMovieActivity.DEFAULT_INDEX;
                // Without permission, checkPermission is called again and nothing is downloaded on
                // this click.
                if (Boolean.TRUE.equals(this.activity.checkPermission())) {
                    MovieItem movieItem = this.activity.itemMovie;
                    if (movieItem != null) {
                        // isDownload makes a second tap show the in-progress message, and the
                        // database check then turns away a movie already stored with the same id
                        // and container.
                        if (movieItem.isDownload) {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.download_in_progress), Toast.LENGTH_SHORT).show();
                        } else if (Boolean.FALSE.equals(this.activity.dbHelper.isDownloaded(this.activity.streamId, FileUtils.getContainer(this.activity.itemMovie.container)))) {
                            try {
                                this.activity.itemMovie.isDownload = true;
                                // The URL is built as base URL + "movie/" + username + "/" +
                                // password + "/" + streamId + "." + container, so stream 123 with
                                // container mp4 ends in movie/USER/PASS/123.mp4.
                                this.activity.downloadHelper.downloadItem(new DownloadItem(this.activity.streamName, this.activity.streamId, this.activity.streamIcon, this.activity.settings.getBaseUrl() + "movie/" + this.activity.settings.getUsername() + "/" + this.activity.settings.getPassword() + "/" + this.activity.streamId + "." + this.activity.itemMovie.container, FileUtils.getContainer(this.activity.itemMovie.container)));
                                // Posting with zero delay runs refreshDownload through
                                // DetailsMovieDelayedTask after this click handler has returned,
                                // on the thread that created the Handler.
                                new Handler().postDelayed(new DetailsMovieDelayedTask(this.activity, 1), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.duplicate_download), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    this.activity.checkPermission();
                }
                break;
        }
    }
}
