/*
 * Reads the saved single streams from AppDatabase once in onCreate and shows them in a two-column
 * grid through AccountListAdapter. When there are none, the empty view is shown instead. The list
 * is not reloaded when the screen is shown again. A newly added stream appears because AddUrlTask
 * mode 1 restarts this screen with CLEAR_TOP.
 */
package sudan.streambox.activity.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AppDatabase;
import app.ui.adapters.AccountListAdapter;

import handlers.ActionHandler;

import java.util.ArrayList;

import sudan.streambox.R;
import sudan.streambox.activity.AddSingleURLActivity;
import sudan.streambox.activity.ScreenActivity;

import ui.RecyclerViewStyler;

import utils.FileUtils;

/**
 * Home screen of the single-stream login: the saved stream URLs. A tap plays one (ItemClickListener
 * action 3); the add button opens the form for a new one.
 */
public class SingleStreamActivity extends ScreenActivity {

    public static int selectedPosition = 0;

    public ArrayList streams = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_single_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.lyt_background).setBackgroundResource(FileUtils.getBackgroundRes(this));
        findViewById(R.id.lyt_btn_add).setOnClickListener(v -> startActivity(new Intent(this, AddSingleURLActivity.class)));

        AppDatabase database = new AppDatabase(this);
        // The rows are read on the main thread. They are put into streams before the database is
        // closed, and the adapter is given that list.
        streams.addAll(database.getSingleStreams());
        database.close();

        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        gridLayoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerViewStyler.applyStyle(recyclerView);
        recyclerView.setHasFixedSize(true);
        // The adapter holds this same streams list, so any later change to it needs a notify call
        // on the adapter.
        recyclerView.setAdapter(new AccountListAdapter(this, streams, new ActionHandler(3, this), 3));

        // Visibility is decided once, from the list as loaded above; it is not updated if the list
        // changes.
        boolean empty = streams.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.empty_container).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
