/*
 * Shows the multi-screen setting in landscape: a checkbox read from "is_screen" (default true) and
 * a preview image chosen from the stored "screen_data" value (default 5). A second ProviderApi,
 * built with 16 and an ActionHandler with code 21, is kept in screenDialog. Back handling checks
 * whether it is showing and dismisses it before the activity can close. Close and the side button
 * go to MultiScreenClickListener with codes 0 and 1, and save goes to ActionClickListener with
 * code 2 and the checkbox. updateScreenImage is public and reads the stored value on each call.
 */
package sudan.streambox.activity.Setting;

import handlers.ActionHandler;

import config.AppConstants;

import provider.ProviderApi;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import utils.FileUtils;

import helper.ActivityHelper;

import app.callbacks.ActionClickListener;

import listeners.MultiScreenClickListener;

import sudan.streambox.R;

public class SettingMultiScreenActivity extends AppCompatActivity {

    public ImageView screenImage;
    /**
     * preferences is used to read stored values; screenDialog is only checked with isShowing and
     * dismissed in onBackPressed.
     */
    public ProviderApi preferences,screenDialog;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean landscape = Boolean.TRUE;
        int flag = AppConstants.FLAG;
        // Always true: this screen is fixed to landscape
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        ActivityHelper.applyLayoutDirection(this);
        ActivityHelper.applyWindowFlags(this);
        ActivityHelper.applySystemBars(this);

        findViewById(R.id.main_bg).setBackgroundResource(FileUtils.getBackgroundRes(this));

        preferences = new ProviderApi(this);
        screenImage = findViewById(R.id.screen_image);
        CheckBox checkBoxScreen = findViewById(R.id.check_screen);

        checkBoxScreen.setChecked(((SharedPreferences) preferences.sharedPreferences).getBoolean("is_screen", true));

        // Assigned in onCreate; onBackPressed uses it without a null check, so a back press before
        // this line would throw.
        screenDialog = new ProviderApi(16, this, new ActionHandler(21, this));

        findViewById(R.id.btn_close).setOnClickListener(new MultiScreenClickListener(this, 0));
        findViewById(R.id.btn_screen_side).setOnClickListener(new MultiScreenClickListener(this, 1));
        findViewById(R.id.btn_save).setOnClickListener(new ActionClickListener(this, 2, checkBoxScreen));

        // Called last, after screenImage has been looked up.
        updateScreenImage();
    }

    public void updateScreenImage(){
        // With nothing saved the default 5 selects the fifth preview image.
        int screenPosition = ((SharedPreferences) preferences.sharedPreferences).getInt("screen_data", 5);
        // Values 1 to 5 each select one image; any other value leaves the image as the layout set
        // it.
        if (screenPosition == 1) {
            screenImage.setImageResource(R.drawable.tv2_try1);
        } else if(screenPosition == 2) {
            screenImage.setImageResource(R.drawable.tv2_try2);
        } else if(screenPosition == 3) {
            screenImage.setImageResource(R.drawable.tv2_try3);
        } else if(screenPosition == 4) {
            screenImage.setImageResource(R.drawable.tv2_try4);
        } else if(screenPosition == 5) {
            screenImage.setImageResource(R.drawable.tv2_try5);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the showing dialog; a back press with the dialog closed
        // leaves the screen.
        if(screenDialog.isShowing()){
            screenDialog.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction()==KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Goes through this class's onBackPressed, not the superclass, so an open
                    // dialog is dismissed instead of the activity closing.
                    onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
