package dialogs;

import app.dialogs.AppDialogHelper;
import okhttp3.MultipartBody;

public final class Methods {

    private Methods() {
    }

    // the multipart form with username and password that the panel login posts
    public static MultipartBody getLoginPayload(String username, String password) {
        return AppDialogHelper.buildCredentialsRequest(username, password);
    }
}
