// Stand-in for media3-ui PlayerControlView (obfuscated r1.w_2): a plain FrameLayout for the
// on-screen controls; g() = hide.
package r1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class w_2 extends FrameLayout {
    public w_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** = hide. */
    public void g() {
        setVisibility(GONE);
    }
}
