package fetch;

import android.os.AsyncTask;

import java.util.ArrayList;

import listeners.LoadListener;

/**
 * Loads one page of a paged grid. loadAll() gives the whole list in the background; page `page`
 * (1-based, PAGE_SIZE rows) of it goes to the listener's onEnd with "1", or nothing with "0" when
 * loadAll fails. An empty page ends the paging.
 */
public abstract class PageTask extends AsyncTask<String, Void, String> {
    public static final int PAGE_SIZE = 20;

    public final int page;
    public final LoadListener listener;
    public final ArrayList results = new ArrayList<>();

    public PageTask(int page, LoadListener listener) {
        this.page = page;
        this.listener = listener;
    }

    public abstract ArrayList loadAll() throws Exception;

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground(String... params) {
        try {
            ArrayList all = loadAll();
            int from = Math.min((page - 1) * PAGE_SIZE, all.size());
            results.addAll(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void onPostExecute(String status) {
        listener.onEnd(status, results);
    }
}
