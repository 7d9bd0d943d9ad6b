// Stand-in for the nemosofts base activity (androidx.nemosofts.AppCompatActivity over
// androidx.appcompat.app.AppCompatActivity; appcompat is not on Maven Central, so it is a plain
// android.app.Activity here).
package androidx.nemosofts;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Screens name their layout and compat mode; onCreate applies the theme and sets the layout, so a
 * subclass can call findViewById right after super.onCreate.
 */
public abstract class AppCompatActivity extends Activity {

    public abstract int setLayoutResourceId();

    public abstract int setAppCompat();

    /**
     * Mode AppCompat.COMPAT(): the manifest theme (the activity's, else the application's) with no
     * title bar; when the manifest names no theme, the framework's Material theme without action
     * bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (setAppCompat() == AppCompat.COMPAT()) {
            if (getApplicationInfo().theme == 0) {
                setTheme(android.R.style.Theme_Material_NoActionBar);
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceId());
    }
}
