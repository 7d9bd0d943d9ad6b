package app.callbacks;

import sudan.streambox.activity.PlayerEpisodesActivity;

/**
 * Posted by PlayerEventListener when an episode ends with autoplay on. Type 16 plays the next
 * episode as the next button does; after the last one it does nothing.
 */
public final class AutoplayRunnable implements Runnable {
    public final int type;
    public final Object target;

    public AutoplayRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 16: {
                ((PlayerEpisodesActivity) target).handleClick();
                break;
            }
        }
    }
}
