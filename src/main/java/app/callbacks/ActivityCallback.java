/*
 * Holds an activity and an integer type code for an ActivityListener; it has no behaviour of its
 * own.
 */
package app.callbacks;

import androidx.nemosofts.AppCompatActivity;

import events.ActivityListener;

public final class ActivityCallback implements ActivityListener {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityCallback(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }
}
