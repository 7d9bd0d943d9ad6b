package sudan.streambox.activity;

import android.os.Bundle;
import android.widget.EditText;

import app.callbacks.AddUrlClickListener;

import sudan.streambox.R;

import utils.FileUtils;

/**
 * Form for one stream URL with its title. Save stores it (AddUrlTask mode 1) and opens the list of
 * saved streams; the list button opens that list directly.
 */
public class AddSingleURLActivity extends ScreenActivity {

    public static final int DEFAULT_INDEX = 0;

    public EditText editTitle, editUrl;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        editTitle = findViewById(R.id.edit_title);
        editUrl = findViewById(R.id.edit_url);
        findViewById(R.id.btn_save).setOnClickListener(new AddUrlClickListener(this, 0));
        findViewById(R.id.btn_list).setOnClickListener(new AddUrlClickListener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
