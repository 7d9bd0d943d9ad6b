/*
 * Forwards a view click to ProviderApi.dismiss(). The switch on tag has only case 0 and default,
 * so every tag value ends in the same dismiss call.
 */
package app.dialogs;

import android.view.View;

import provider.ProviderApi;

/**
 * Click listener wrapper that invokes an action on a provider/callback object.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int tag;
    public final ProviderApi settings;

    public ActionClickListener(ProviderApi settings, int tag) {
        this.tag = tag;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        ProviderApi s = settings;
        switch (tag) {
            case 0:
            default:
                s.dismiss();
                break;
        }
    }
}
