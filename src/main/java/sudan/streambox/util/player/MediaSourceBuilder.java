/*
 * The constructor makes one bandwidth meter and one metered data-source factory, kept for the
 * builder's whole life. build parses the URL, lets media3's Util.inferContentType pick the type
 * from the URL, and returns a media source of that type. DASH and SmoothStreaming use the metered
 * factory for chunks and a fresh unmetered factory for the manifest. HLS and progressive media use
 * the metered factory for everything, and RTSP uses its own transport.
 */
package sudan.streambox.util.player;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

/**
 * Builds the media source for a URL the way the live and movie players do: the type is inferred
 * from the URL, chunks go through the metered factory and manifests through an unmetered one.
 */
public final class MediaSourceBuilder {

    public final Context context;
    public final String userAgent;
    public final DefaultBandwidthMeter bandwidthMeter;
    public final DefaultDataSourceFactory dataSourceFactory;

    /**
     * An empty userAgent falls back to the default one of Util.I.
     */
    public MediaSourceBuilder(Context context, String userAgent) {
        this.context = context;
        // userAgent must not be null, because isEmpty is called on it.
        this.userAgent = userAgent.isEmpty() ? Util.I(context) : userAgent;
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        // Built after bandwidthMeter is set, since this factory takes the meter.
        dataSourceFactory = buildDataSourceFactory(true);
    }

    public final DefaultDataSourceFactory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Without the meter no transfers are counted, so manifest loads do not feed the bandwidth
        // estimate.
        DefaultBandwidthMeter meter = useBandwidthMeter ? bandwidthMeter : null;
        DefaultHttpDataSource.Factory options = new DefaultHttpDataSource.Factory();
        options.setUserAgent(userAgent);
        options.setTransferListener(meter);
        // Redirects between http and https are followed, and a POST stays a POST across a 302.
        options.setAllowCrossProtocolRedirects(true);
        options.setKeepPostFor302Redirects(true);
        // The outer factory also opens non-http URIs such as files, assets and content URIs, and
        // uses the http factory for the rest.
        return new DefaultDataSourceFactory(context, meter, options);
    }

    public final MediaSource build(String url) {
        Uri uri = Uri.parse(url);
        // The type comes from the URL alone. For example, a path ending in .m3u8 gives TYPE_HLS,
        // and a plain .mp4 file gives TYPE_OTHER.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_RTSP:
                // RTSP uses neither the user agent nor the meter.
                return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                // Reached only for a type value outside the five cases above.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
}
