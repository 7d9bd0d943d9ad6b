/*
 * Opens EPGActivity for a category picked in CategoriesActivity, passing that category's id and
 * name as the "cat_id" and "cat_name" extras.
 */
package app.callbacks;

import android.content.Intent;

import callbacks.ActionCallback;
import models.CategoryItem;
import sudan.streambox.activity.CategoriesActivity;
import sudan.streambox.activity.EPGActivity;

public final class CategoryClickListener implements ActionCallback {
    public final CategoriesActivity activity;

    public CategoryClickListener(CategoriesActivity categoriesActivity) {
        this.activity = categoriesActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        int index = CategoriesActivity.DEFAULT_MODE;
        Intent intent = new Intent(this.activity, EPGActivity.class);
        // The position i indexes activity.categories directly, so it must be a valid index into
        // the list being shown.
        intent.putExtra("cat_id", ((CategoryItem) this.activity.categories.get(i)).id);
        intent.putExtra("cat_name", ((CategoryItem) this.activity.categories.get(i)).name);
        this.activity.startActivity(intent);
    }
}
