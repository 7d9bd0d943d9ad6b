/*
 * Resolves a movie's YouTube trailer and plays it in PlayerSingleURLActivity under the movie's
 * name. The detail screen's progress dialog is dismissed both when extraction finishes and when it
 * is cancelled.
 */
package app.callbacks;

import android.content.Intent;
import android.util.SparseArray;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;
import androidx.nemosofts.view.youtubeExtractor.YtFile;

import sudan.streambox.activity.DetailsMovieActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;

public final class MovieYoutubeExtractor extends YouTubeExtractor {
    public final DetailsMovieActivity activity;

    /**
     * The first activity is kept for the callbacks, and the second is handed to YouTubeExtractor
     * as its context.
     */
    public MovieYoutubeExtractor(DetailsMovieActivity detailsMovieActivity, DetailsMovieActivity detailsMovieActivity2) {
        super(detailsMovieActivity2);
        this.activity = detailsMovieActivity;
    }

    @Override
    public final void onCancelled(SparseArray<YtFile> obj) {
        super.onCancelled(obj);
        this.activity.progressDialog.dismiss();
    }

    @Override
    public final void onExtractionComplete(SparseArray sparseArray, VideoMeta videoMeta) {
        this.activity.progressDialog.dismiss();
        // A null result leaves only the dismissed dialog. If the entry at key 22 is missing,
        // getUrl throws on null, the exception is printed and no player starts.
        if (sparseArray != null) {
            try {
                String url = ((YtFile) sparseArray.get(22)).getUrl();
                Intent intent = new Intent(this.activity, PlayerSingleURLActivity.class);
                intent.putExtra("channel_title", this.activity.movieDetails.name);
                intent.putExtra("channel_url", url);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
