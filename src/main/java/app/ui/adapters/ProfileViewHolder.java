/*
 * Caches a stream row's container, name, subtitle and rounded avatar views at construction.
 * ItemClickListener case 3 casts its payload to this holder to read the tapped row's current
 * adapter position.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.view.RoundedImageView;

import sudan.streambox.R;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView avatarImage;
    public final LinearLayout container;
    public final TextView nameView;
    public final TextView subtitleView;

    public ProfileViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.type_simple_linearLayout);
        this.nameView = itemView.findViewById(R.id.type_simple_profile_name);
        this.subtitleView = itemView.findViewById(R.id.type_simple_profile_email);
        this.avatarImage = itemView.findViewById(R.id.type_simple_profile_image);
    }
}
