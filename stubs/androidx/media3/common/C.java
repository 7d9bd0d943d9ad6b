// Stand-in for media3 androidx.media3.common.C: the content-type constants.
package androidx.media3.common;

public final class C {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_RTSP = 3;
    public static final int TYPE_OTHER = 4;
}
