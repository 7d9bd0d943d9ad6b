package app.notifications;

import async.ResumeCallback;

import android.content.Context;
import android.content.Intent;

/**
 * Handles an intent given a plain Context and reports back through the completion callback.
 */
public interface ContextIntentProcessor {
   Object processFromContext(Context context, Intent intent, ResumeCallback completion);
}
