/*
 * Callback contract for a sign-in task: it keeps the start and end chain of LoadListener and adds
 * one method that receives the parsed login answer as separate values.
 */
package interfaces;

import listeners.LoadListener;

/**
 * Listener of tasks.LoginTask: showProgress() before the request, then the parsed login answer.
 */
public interface SignInResultListener extends LoadListener {
    /**
     * Each field of the answer is its own positional parameter, so callers must pass them in
     * exactly this order.
     */
    void onSignInResult(String connectionSuccess, String status, String auth, String createdAt, int expDate,
                        String message, String timestampNow, String timeNow, String timezone, String urlHost,
                        String urlPort, boolean https, String serverTimezone, int timeLeftDays, String apikey,
                        String hoursLeft, String minsLeft, String secondsLeft, String pin, int allowStreamMulti,
                        String streamUrl, String userStreamApiKey);
}
