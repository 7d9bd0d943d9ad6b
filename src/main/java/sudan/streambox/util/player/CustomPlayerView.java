package sudan.streambox.util.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerControlView;

import brightness.BrightnessControl;

/**
 * The player view of the player screens. A PlayerControlView child in the layout is its
 * controller: a tap shows or hides it. A vertical swipe changes the screen brightness. Optional
 * control buttons are views tagged "exo_vr", "exo_subtitle", "exo_ffwd", "exo_rew", "exo_next" and
 * "exo_prev".
 */
public class CustomPlayerView extends FrameLayout {

    // the on-screen controls; null when the layout gives none
    public PlayerControlView controller;
    // the player shown here, as setPlayer gave it
    public ExoPlayer player;
    public BrightnessControl brightnessControl;
    public ControllerVisibilityListener visibilityListener;
    // as media3 numbers them: 0 fits the video (the start), 3 fills the view, 4 zooms
    public int resizeMode = 0;
    public boolean useController = true, controllerHideOnTouch = true, controllerAutoShow = true;
    public boolean controllerVisible = true;
    public float touchY, downY;

    /**
     * Told whenever the controls are shown (View.VISIBLE) or hidden (View.GONE).
     */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public CustomPlayerView(Context context) {
        super(context);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PlayerControlView) {
                controller = (PlayerControlView) getChildAt(i);
            }
        }
    }

    // Keeps the player; with auto-show the controls appear.
    public void setPlayer(ExoPlayer player) {
        this.player = player;
        if (controllerAutoShow) {
            setControllerVisible(useController);
        }
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            setControllerVisible(false);
        }
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setBrightnessControl(BrightnessControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public void setShowVrButton(boolean show) {
        showButton("exo_vr", show);
    }

    public void setShowSubtitleButton(boolean show) {
        showButton("exo_subtitle", show);
    }

    public void setShowFastForwardButton(boolean show) {
        showButton("exo_ffwd", show);
    }

    public void setShowRewindButton(boolean show) {
        showButton("exo_rew", show);
    }

    public void setShowNextButton(boolean show) {
        showButton("exo_next", show);
    }

    public void setShowPreviousButton(boolean show) {
        showButton("exo_prev", show);
    }

    public final void showButton(String tag, boolean show) {
        View button = findViewWithTag(tag);
        if (button != null) {
            button.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the controller and tells the visibility listener.
     */
    public final void setControllerVisible(boolean visible) {
        controllerVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (controller != null) {
            controller.setVisibility(visibility);
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

    /**
     * A move of more than a twentieth of the height counts as a swipe; anything shorter is a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (brightnessControl != null && getHeight() > 0) {
                    brightnessControl.adjust((touchY - event.getY()) / getHeight());
                }
                touchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) * 20 <= getHeight() && useController
                        && (!controllerVisible || controllerHideOnTouch)) {
                    setControllerVisible(!controllerVisible);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
