// Stand-in for media3 Player.Listener (obfuscated g0.X_2). The ExoPlayer stand-in calls z, P and d.
package g0;

import java.util.List;

public interface X_2 {
    /** = onIsPlayingChanged. */
    void P(boolean isPlaying);

    /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
    void z(int state, boolean playWhenReady);

    /** = onPlayerError. */
    void d(n0.n_2 error);

    void b(T_2 value);

    void I(boolean value);

    /** = onRenderedFirstFrame. */
    void v();

    void t(p0_2 value);

    void r(g_2 value);

    void n(int value);

    void A(int value, boolean flag);

    void u(boolean value);

    void F(M_2 value);

    void C(int value);

    void x(boolean value);

    void G(V_2 value);

    void D(m0_2 value);

    void E(W_2 value);

    void c(int value);

    void f(int value);

    /** = onSurfaceSizeChanged. */
    void J(int width, int height);

    /** = onCues. */
    void N(i0.d_2 cues);

    void j(k0_2 value);

    void y(List<?> list);

    /** = onPlayerErrorChanged. */
    void w(n0.n_2 error);

    /** = onMediaItemTransition. */
    void h(J_2 mediaItem, int reason);

    void M(O_2 value);

    /** = onVolumeChanged. */
    void B(float volume);

    void H(o_2 value);

    /** = onPositionDiscontinuity. */
    void q(int reason, Y_2 oldPosition, Y_2 newPosition);
}
