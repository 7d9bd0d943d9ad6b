package sudan.streambox.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callbacks.DetailsMovieClickListener;
import app.database.AppDatabase;
import app.dialogs.AppDialogHelper;
import app.item.MovieItem;
import app.task.DataLoadTask;

import dialogs.LoadingDialog;

import model.MovieDetails;

import provider.ProviderApi;

import sudan.streambox.R;
import sudan.streambox.concurrent.ActionTask;

import utils.FileUtils;

/**
 * Movie info page for the extras stream_id, stream_name, stream_icon and stream_rating. The
 * details come from the panel's get_vod_info through DataLoadTask, which fills the views below;
 * a failed load is retried up to 3 times.
 */
public class DetailsMovieActivity extends ScreenActivity {

    public static final int DEFAULT_INDEX = 0;

    public String streamId, streamName, streamIcon, streamRating;
    public AppDatabase dbHelper;
    public ProviderApi settings;
    public LoadingDialog progressDialog;
    // downloads and the banner ad, both through mode 2
    public AppDialogHelper downloadHelper, adManager;
    public MovieItem itemMovie;
    public MovieDetails movieDetails;
    public ImageView btnFav, downloadButton, posterImage, star1, star2, star3, star4, star5;
    public TextView titleText, directorText, releaseText, genreText, castText, durationText, plotText;
    public int blurPlaceholder = R.drawable.bg_blur_placeholder;
    public int retryCount = 1;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        streamId = getIntent().getStringExtra("stream_id");
        streamName = getIntent().getStringExtra("stream_name");
        streamIcon = getIntent().getStringExtra("stream_icon");
        streamRating = getIntent().getStringExtra("stream_rating");

        dbHelper = new AppDatabase(this);
        settings = new ProviderApi(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        downloadHelper = adManager = new AppDialogHelper(this, 2);

        btnFav = findViewById(R.id.iv_fav);
        downloadButton = findViewById(R.id.iv_download);
        posterImage = findViewById(R.id.iv_poster);
        star1 = findViewById(R.id.iv_star_1);
        star2 = findViewById(R.id.iv_star_2);
        star3 = findViewById(R.id.iv_star_3);
        star4 = findViewById(R.id.iv_star_4);
        star5 = findViewById(R.id.iv_star_5);
        titleText = findViewById(R.id.tv_title);
        directorText = findViewById(R.id.tv_director);
        releaseText = findViewById(R.id.tv_release);
        genreText = findViewById(R.id.tv_genre);
        castText = findViewById(R.id.tv_cast);
        durationText = findViewById(R.id.tv_duration);
        plotText = findViewById(R.id.tv_plot);
        titleText.setText(streamName);

        findViewById(R.id.iv_back).setOnClickListener(new DetailsMovieClickListener(this, 0));
        if (FileUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
        btnFav.setOnClickListener(new DetailsMovieClickListener(this, 1));
        findViewById(R.id.btn_play).setOnClickListener(new DetailsMovieClickListener(this, 2));
        findViewById(R.id.layout_play).setOnClickListener(new DetailsMovieClickListener(this, 3));
        titleText.setOnClickListener(new DetailsMovieClickListener(this, 4));

        loadDetails();
    }

    /**
     * ActionTask type 15 shows progressDialog as the load starts.
     */
    public final void loadDetails() {
        new DataLoadTask(this, new ActionTask(15, this), AppDialogHelper.buildActionRequest("get_vod_info", "vod_id", streamId,
                settings.getUsername(), settings.getPassword())).execute();
    }

    /**
     * Called by the loader once movieDetails is set, before the other views are filled.
     */
    public final void updateViews() {
        titleText.setText(movieDetails.name);
    }

    /**
     * Downloads go to the app's own files, so only Android 9 and older need the storage
     * permission; when it is missing it is requested and FALSE returned.
     */
    public final Boolean checkPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        return Boolean.FALSE;
    }

    /**
     * Shows the download icon as done once a download of this movie is queued or stored.
     */
    public final void refreshDownload() {
        boolean downloaded = itemMovie != null && (itemMovie.isDownload
                || Boolean.TRUE.equals(dbHelper.isDownloaded(streamId, FileUtils.getContainer(itemMovie.container))));
        downloadButton.setImageResource(downloaded ? R.drawable.ic_downloaded : R.drawable.ic_download);
    }

    public static void handleClick(DetailsMovieActivity activity) {
        activity.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
