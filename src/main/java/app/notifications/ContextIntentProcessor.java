/*
 * Suspend-style contract that processes an Intent with a Context and resumes through the given
 * Continuation.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

public interface ContextIntentProcessor {
   Object processFromContext(Context context, Intent intent, Continuation completion);
}
