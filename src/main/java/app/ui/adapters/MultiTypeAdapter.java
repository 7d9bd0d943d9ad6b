/*
 * One adapter class serves three row kinds, fixed per instance by viewType: 1 for notification
 * rows, 0 for category title rows, and any other value for profile rows. The same value drives
 * view creation, binding and the click listener each row gets, so every row of an instance shares
 * one layout and the items list must hold the matching model type. The data object is stored as
 * given and later cast by the click handlers: to a CategoryClickListener for type 0 and an
 * ActionHandler for type 1.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;

import models.CategoryItem;
import models.NotificationItem;
import models.ProfileItem;

import sudan.streambox.R;

import java.util.ArrayList;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final Object data;
    /**
     * Instance-wide row kind chosen at construction. onCreateViewHolder switches on this field,
     * not on the viewType argument RecyclerView passes in.
     */
    public final int viewType;

    public MultiTypeAdapter(ArrayList items, Object listener, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.data = listener;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the count never depends on viewType.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.viewType;
        ArrayList items = this.items;
        switch (type) {
            case 1:
                // The holder's title, subtitle and description come from the NotificationItem, and
                // the container click uses ItemClickListener type 1 with the holder as payload.
                DialogButtonListener dialogHolder = (DialogButtonListener) holder;
                dialogHolder.titleView.setText(
                        ((NotificationItem) items.get(position)).title);
                dialogHolder.subtitleView.setText(
                        ((NotificationItem) items.get(position)).subtitle);
                dialogHolder.descriptionView.setText(
                        ((NotificationItem) items.get(position)).description);
                dialogHolder.container.setOnClickListener(
                        new ItemClickListener(this, position, dialogHolder, 1));
                break;

            case 0:
                SimpleTextViewHolder textHolder = (SimpleTextViewHolder) holder;
                String title =
                        ((CategoryItem) this.items.get(position)).name;
                textHolder.titleView.setText(title);

                // The title text and the whole row each get their own ClickHandler, flagged 0 and
                // 1. Both end up showing the interstitial for the row's current position.
                textHolder.titleView.setOnClickListener(
                        new ClickHandler(this, textHolder, 0));
                textHolder.container.setOnClickListener(
                        new ClickHandler(this, textHolder, 1));
                break;

            default:
                ProfileItemViewHolder actionHolder = (ProfileItemViewHolder) holder;
                String label =
                        ((ProfileItem) items.get(position)).name;
                actionHolder.nameView.setText(label);

                // Only an explicit Boolean.TRUE shows the special view; null or false hides it, so
                // a missing flag never throws.
                int visibility = !Boolean.TRUE.equals(
                        ((ProfileItem) items.get(position)).special)
                        ? View.GONE
                        : View.VISIBLE;
                actionHolder.specialView.setVisibility(visibility);

                // Any exception from setting the icon is rethrown wrapped in a RuntimeException.
                try {
                    actionHolder.logoutIcon.setImageResource(
                            ((ProfileItem) items.get(position)).iconRes);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                // Profile rows use ActionClickListener code 12 with the holder, not
                // ItemClickListener.
                actionHolder.logoutLayout.setOnClickListener(
                        new ActionClickListener(this, 12, actionHolder));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (this.viewType) {
            case 1:
                // The notification holder's fields are filled after construction, so it is
                // incomplete until this branch returns it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_dialog_btn, parent, false);
                DialogButtonListener dialogHolder = new DialogButtonListener(view);
                dialogHolder.titleView = view.findViewById(R.id.text_title);
                dialogHolder.subtitleView = view.findViewById(R.id.type_simple_profile_url);
                dialogHolder.descriptionView = view.findViewById(R.id.dialog_operation);
                dialogHolder.container = view.findViewById(R.id.linear_dialog_operation);
                return dialogHolder;

            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sidemenu_item_title, parent, false);
                return new SimpleTextViewHolder(itemView);

            default:
                View actionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_list, parent, false);
                return new ProfileItemViewHolder(actionView);
        }
    }
}
