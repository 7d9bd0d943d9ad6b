// Stand-in for media3 androidx.media3.datasource.DefaultDataSourceFactory: carries the HTTP
// settings of a source (the player stand-in opens no streams).
package androidx.media3.datasource;

import android.content.Context;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class DefaultDataSourceFactory {
    public final Context context;
    public final DefaultBandwidthMeter bandwidthMeter;
    public final DefaultHttpDataSource.Factory httpFactory;

    /** bandwidthMeter may be null. */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
                                    DefaultHttpDataSource.Factory httpFactory) {
        this.context = context;
        this.bandwidthMeter = bandwidthMeter;
        this.httpFactory = httpFactory;
    }
}
