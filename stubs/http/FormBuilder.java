// Stand-in for okhttp3.MultipartBody.Builder (renamed): addPart = addFormDataPart. Hands on to
// OkHttp.
package http;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class FormBuilder {
    final MultipartBody.Builder builder = new MultipartBody.Builder();

    public FormBuilder setType(MediaType type) {
        builder.setType(type);
        return this;
    }

    public FormBuilder addPart(String name, String value) {
        builder.addFormDataPart(name, value);
        return this;
    }

    public ResultCallback build() {
        return new ResultCallback(builder.build());
    }
}
