package sudan.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.callbacks.AddUrlClickListener;

import helper.ActivityHelper;

import sudan.streambox.R;

import utils.FileUtils;

/**
 * Form for one stream URL with its title. Save stores it (AddUrlTask mode 1) and opens the list of
 * saved streams; the list button opens that list directly.
 */
public class AddSingleURLActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public EditText editTitle, editUrl;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        editTitle = findViewById(R.id.edit_title);
        editUrl = findViewById(R.id.edit_url);
        findViewById(R.id.btn_save).setOnClickListener(new AddUrlClickListener(this, 0));
        findViewById(R.id.btn_list).setOnClickListener(new AddUrlClickListener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
