/*
 * Suspend-style contract that takes an Activity and the notification-open Intent, and resumes
 * through the Continuation.
 */
package app.notifications;

import android.app.Activity;
import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface HmsNotificationHandler {
   Object handleHMSNotificationOpenIntent(Activity activity, Intent intent, Continuation completion);
}
