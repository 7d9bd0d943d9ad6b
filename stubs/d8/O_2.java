// Stand-in for okhttp3.ResponseBody (obfuscated): j() = source, a() = contentLength.
package d8;

import java.io.InputStream;

import q8.s_2;

public class O_2 {
    public final InputStream stream;
    public final long contentLength;

    public O_2(InputStream stream, long contentLength) {
        this.stream = stream;
        this.contentLength = contentLength;
    }

    public s_2 j() {
        return new s_2(stream);
    }

    /**
     * -1 when the length is unknown.
     */
    public long a() {
        return contentLength;
    }
}
