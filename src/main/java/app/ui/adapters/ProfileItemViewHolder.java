/*
 * Looks up the four views of a login-method tile once, when the holder is created, so binding code
 * reads the final fields instead of searching the row each time.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sudan.streambox.R;

/**
 * Login-method tile of SelectPlayerActivity (layout row_profile_list). ActionClickListener
 * action 12 casts its data to this type.
 */
public final class ProfileItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final View specialView;
    public final ImageView logoutIcon;
    public final View logoutLayout;

    public ProfileItemViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated layout lacks, so any field can be null.
        this.nameView = itemView.findViewById(R.id.text_profile_name);
        this.specialView = itemView.findViewById(R.id.view_profile_special);
        this.logoutIcon = itemView.findViewById(R.id.iv_profile_icon);
        this.logoutLayout = itemView.findViewById(R.id.lyt_profile_item);
    }
}
