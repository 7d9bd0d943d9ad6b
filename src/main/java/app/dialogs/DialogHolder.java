package app.dialogs;

/**
 * A dialog (may be null) with the Activity that owns it, for DialogCloseClickListener.
 */
public final class DialogHolder {
    public final Object dialog;
    public final Object activity;

    public DialogHolder(Object dialog, Object activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
