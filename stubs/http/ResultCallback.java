// Stand-in for okhttp3.MultipartBody (renamed): a multipart/form-data body. MultipartBody is final,
// so this wraps one built by FormBuilder and hands on to it.
package http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.BufferedSink;

import request.RequestParams;

public class ResultCallback extends RequestParams {
    public static final MediaType FORM = MultipartBody.FORM;

    final MultipartBody body;

    ResultCallback(MultipartBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
