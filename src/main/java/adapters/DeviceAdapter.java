package adapters;

import android.content.Context;

import app.ui.adapters.AccountListAdapter;

import handlers.ActionHandler;

import java.util.ArrayList;

/**
 * Accounts linked to this device (AccountListAdapter kind 0), built by DataLoadTask.
 */
public final class DeviceAdapter extends AccountListAdapter {

    public DeviceAdapter(Context context, ArrayList devices, ActionHandler listener, int kind) {
        super(context, devices, listener, kind);
    }
}
