package lists;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ItemClickListener;

import cards.ChoiceViewHolder;
import cards.OptionViewHolder;

import models.ChoiceItem;
import models.OptionItem;

import sudan.streambox.R;

import java.util.ArrayList;

/**
 * Option rows inside a ProviderApi dialog. Kind 5 lists OptionItem pictures, kind 6 (any other
 * value) ChoiceItem titles. The listener is an ActionHandler in kind 5 and a ProviderListener in
 * kind 6; ItemClickListener casts it by kind. The row at `selected` is marked selected.
 */
public final class CardAdapter extends RecyclerView.Adapter {
    public final Object items;
    public final Object listener;
    public final int kind;
    public int selected = -1;

    public CardAdapter(Context context, ArrayList items, Object listener, int kind) {
        this.items = items;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) this.items).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList list = (ArrayList) this.items;
        switch (this.kind) {
            case 5:
                OptionViewHolder optionHolder = (OptionViewHolder) holder;
                optionHolder.image.setImageResource(((OptionItem) list.get(position)).imageRes);
                optionHolder.container.setSelected(position == this.selected);
                optionHolder.container.setOnClickListener(
                        new ItemClickListener(this, position, optionHolder, 5));
                break;
            default:
                ChoiceViewHolder choiceHolder = (ChoiceViewHolder) holder;
                choiceHolder.title.setText(((ChoiceItem) list.get(position)).title);
                choiceHolder.container.setSelected(position == this.selected);
                choiceHolder.container.setOnClickListener(
                        new ItemClickListener(this, position, choiceHolder, 6));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (this.kind) {
            case 5:
                return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_option, parent, false));
            default:
                return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_choice, parent, false));
        }
    }

    /**
     * Marks the row at position as the selected one and rebinds all rows.
     */
    public final void select(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }
}
