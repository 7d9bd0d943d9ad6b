// Stand-in for media3 androidx.media3.datasource.DefaultDataSourceFactory: the player stand-in
// opens no streams, so it keeps none of the HTTP settings.
package androidx.media3.datasource;

import android.content.Context;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class DefaultDataSourceFactory {

    /** bandwidthMeter may be null. */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
                                    DefaultHttpDataSource.Factory httpFactory) {
    }
}
