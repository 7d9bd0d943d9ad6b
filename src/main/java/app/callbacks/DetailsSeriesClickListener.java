/*
 * Handles the buttons on a series detail screen by type. Type 0 calls the activity's static
 * handleClick. Type 1 toggles the series in the fav_series table and updates the icon and shows a
 * toast. Any other type shows the progress dialog and resolves the activity's youtubeUrl with a
 * SeriesStreamExtractor.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import app.database.AppDatabase;
import sudan.streambox.R;
import sudan.streambox.activity.DetailsSeriesActivity;

public final class DetailsSeriesClickListener implements View.OnClickListener {
    public final int type;
    public final DetailsSeriesActivity activity;

    public DetailsSeriesClickListener(DetailsSeriesActivity detailsSeriesActivity, int type) {
        this.type = type;
        this.activity = detailsSeriesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DetailsSeriesActivity.handleClick(this.activity);
                break;
            case 1:
                // As with movies, the database decides the direction of the toggle; the second
                // isFavouriteSeries check guards the delete, and any failure there is rethrown
                // unchecked.
                if (Boolean.TRUE.equals(this.activity.dbHelper.isFavouriteSeries(this.activity.seriesId))) {
                    AppDatabase database = this.activity.dbHelper;
                    String seriesId = this.activity.seriesId;
                    try {
                        if (Boolean.TRUE.equals(database.isFavouriteSeries(seriesId))) {
                            database.db.delete("fav_series", "series_id=?", new String[]{String.valueOf(seriesId)});
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    this.activity.btnFav.setImageResource(R.drawable.ic_fav);
                    Toast.makeText(this.activity, this.activity.getString(R.string.fav_removed), Toast.LENGTH_SHORT).show();
                } else {
                    // The new row goes into fav_series with the series name, id, cover and rating
                    // in that argument order, then the icon switches to ic_fav_blue.
                    this.activity.dbHelper.addToFavSeries("fav_series", this.activity.seriesName, this.activity.seriesId, this.activity.seriesCover, this.activity.seriesRating, 0);
                    this.activity.btnFav.setImageResource(R.drawable.ic_fav_blue);
                    Toast.makeText(this.activity, this.activity.getString(R.string.fav_added), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                this.activity.progressDialog.show();
                new SeriesStreamExtractor(this.activity, this.activity).extract(this.activity.youtubeUrl, true, true);
                break;
        }
    }
}
