package app.notifications;

import async.ResumeCallback;

import android.app.Activity;
import android.content.Intent;

/**
 * Handles the intent that opened an HMS notification, given the activity that received it.
 */
public interface HmsNotificationHandler {
   Object handleHMSNotificationOpenIntent(Activity activity, Intent intent, ResumeCallback completion);
}
