/*
 * Click handler for MultipleScreenActivity. Types 0 to 3 ask the activity to pick a channel with
 * request codes 101 to 104, types 4 to 6 select screens 1 to 3, and every other type, including
 * negative ones, selects screen 4. Each instance is bound to one button through its type code.
 */
package app.callbacks;

import android.view.View;

import java.net.CookieManager;

import sudan.streambox.activity.MultipleScreenActivity;

public final class ScreenClickListener implements View.OnClickListener {
    public final int type;
    public final MultipleScreenActivity activity;

    public ScreenClickListener(MultipleScreenActivity multipleScreenActivity, int type) {
        this.type = type;
        this.activity = multipleScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        switch (type) {
            case 0: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                // Request codes follow the types in order, code = 101 + type, so type 2 passes
                // 103.
                multipleScreenActivity.pickChannel(101);
                return;
            }
            case 1: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                multipleScreenActivity.pickChannel(102);
                return;
            }
            case 2: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                multipleScreenActivity.pickChannel(103);
                return;
            }
            case 3: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                multipleScreenActivity.pickChannel(104);
                return;
            }
            case 4: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                // Screen numbers are 1-based and offset from the type: type 4 selects screen 1 and
                // type 6 selects screen 3.
                multipleScreenActivity.selectScreen(1);
                return;
            }
            case 5: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                multipleScreenActivity.selectScreen(2);
                return;
            }
            case 6: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                multipleScreenActivity.selectScreen(3);
                return;
            }
            default: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                // The default catches type 7 and any unexpected value, all of which select screen
                // 4.
                multipleScreenActivity.selectScreen(4);
                return;
            }
        }
    }
}
