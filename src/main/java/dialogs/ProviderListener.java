package dialogs;

import provider.ProviderApi;

/**
 * Listener of the lists.CardAdapter inside a ProviderApi choice dialog (kind 15). A row click
 * reaches the dialog's actionHandler through `provider` (ItemClickListener's default action).
 */
public final class ProviderListener {
    public final Object provider;

    public ProviderListener(ProviderApi provider) {
        this.provider = provider;
    }
}
