// Stand-in for media3-ui androidx.media3.ui.PlayerControlView (obfuscated r1.w_2): a plain
// FrameLayout for the on-screen controls.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
