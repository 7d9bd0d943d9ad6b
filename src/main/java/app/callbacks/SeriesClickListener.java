/*
 * Handles the series screen buttons by type. Type 0 acts as the back button, 1 builds an
 * ActionDialog with mode 3, and any other type opens SearchActivity with "page" set to "Series".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.popup.ActionDialog;
import sudan.streambox.activity.SearchActivity;
import sudan.streambox.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {
    public final int type;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity seriesActivity, int type) {
        this.type = type;
        this.activity = seriesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                int i = SeriesActivity.DEFAULT_CODE;
                // The dialog is given a SeriesEventListener of type 0, whose reload callback calls
                // loadSeries on this activity.
                new ActionDialog(this.activity, 3, new SeriesEventListener(this.activity, 0));
                break;
            default:
                int i2 = SeriesActivity.DEFAULT_CODE;
                Intent intent = new Intent(this.activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                this.activity.startActivity(intent);
                break;
        }
    }
}
