/*
 * Extracts video streams for a DetailsSeriesActivity. When extraction completes, the stream stored
 * under key 22 plays in PlayerSingleURLActivity with the series name as title. The activity's
 * progress dialog is dismissed both on completion and on cancellation, and a null result map opens
 * nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.util.SparseArray;

import androidx.nemosofts.view.youtubeExtractor.VideoMeta;
import androidx.nemosofts.view.youtubeExtractor.YouTubeExtractor;
import androidx.nemosofts.view.youtubeExtractor.YtFile;

import sudan.streambox.activity.DetailsSeriesActivity;
import sudan.streambox.activity.PlayerSingleURLActivity;

public final class SeriesStreamExtractor extends YouTubeExtractor {
    public final DetailsSeriesActivity seriesActivity;

    /**
     * The context handed to the extractor arrives as the second argument. seriesActivity receives
     * the result and owns the progress dialog.
     */
    public SeriesStreamExtractor(DetailsSeriesActivity seriesActivity, DetailsSeriesActivity con) {
        super(con);
        this.seriesActivity = seriesActivity;
    }

    @Override
    public final void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
        seriesActivity.progressDialog.dismiss();
        if (sparseArray != null) {
            try {
                // itag 22 stream
                String downloadUrl = sparseArray.get(22).getUrl();
                // If key 22 is missing, get returns null and getUrl throws. The catch absorbs
                // this, so no player opens.
                Intent intent = new Intent(seriesActivity, (Class<?>) PlayerSingleURLActivity.class);
                intent.putExtra("channel_title", seriesActivity.seriesName);
                intent.putExtra("channel_url",  downloadUrl);
                seriesActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCancelled(SparseArray<YtFile> sparseArray) {
        super.onCancelled(sparseArray);
        seriesActivity.progressDialog.dismiss();
    }
}
