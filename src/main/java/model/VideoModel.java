/*
 * A ProfileItem subtype that forwards its three arguments unchanged.
 */
package model;

import models.ProfileItem;

public class VideoModel extends ProfileItem {

    public VideoModel(int iconRes, boolean special, String name) {
        super(iconRes, special, name);
    }
}
