package callback;

import java.util.ArrayList;

import sudan.streambox.activity.SelectPlayerActivity;

/**
 * Holds the login-method tiles of SelectPlayerActivity. It is the data of the MultiTypeAdapter
 * there, read by ActionClickListener action 12 to route a tile click.
 */
public final class ItemClickCallback {
    public final Object activity;
    public final Object players;

    public ItemClickCallback(SelectPlayerActivity activity, int kind, ArrayList players) {
        this.activity = activity;
        this.players = players;
    }
}
