package dialogs;

import app.dialogs.AppDialogHelper;
import http.ResultCallback;

public final class Methods {

    private Methods() {
    }

    // the multipart form with username and password that the panel login posts
    public static ResultCallback getLoginPayload(String username, String password) {
        return AppDialogHelper.buildCredentialsRequest(username, password);
    }
}
