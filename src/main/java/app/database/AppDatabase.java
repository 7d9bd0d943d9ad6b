/*
 * Keeps one writable SQLite handle, opened in the constructor, and runs every read and write of
 * the app's tables through it. onCreate builds all tables on first open, each with an
 * autoincrement id that fixes row order. Lists such as DNS entries, users and single streams read
 * in ascending id, which is insertion order, while favourites and recents read newest first.
 * Recent lists stay ordered by deleting a row and inserting it again, so the row gets the largest
 * id. User names and passwords go through the type-23 encoder on the way in and out; every other
 * column is stored as given.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.item.SeriesItem;
import app.callbacks.ScreenCallbacks;
import model.DnsItem;
import model.PlaylistItem;
import models.ChannelItem;
import models.StreamItem;
import models.UserItem;

/**
 * The app's SQLite file: DNS lists, favourites, recents, downloads, resume positions, saved users,
 * single streams and playlist entries. Stream tables (fav_live, fav_movie, recent_live,
 * recent_movie) share one shape, as do the series tables (fav_series, recent_series); the table
 * is passed by the caller. Encrypted columns go through encoder (f to store, e to read).
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Shared by every method and opened once in the constructor.
     */
    public final SQLiteDatabase db;
    /**
     * Used only by addUser and getUsers.
     */
    public final ScreenCallbacks encoder;

    public AppDatabase(Context context) {
        super(context, "streambox.db", null, 1);
        // A Context and an int select the (Object, int) constructor, which gives type 23.
        this.encoder = new ScreenCallbacks(context, 23);
        // On the first open getWritableDatabase creates the file and calls onCreate, so the tables
        // exist before any method runs.
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Both DNS lists share one shape, so getItemsByTable can read either.
        for (String table : new String[]{"tbl_dns_xui", "tbl_dns_stream"}) {
            database.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        }
        // All four stream tables have the same columns, so streamRow and getStreams serve each of
        // them.
        for (String table : new String[]{"fav_live", "fav_movie", "recent_live", "recent_movie"}) {
            database.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, rating TEXT)");
        }
        for (String table : new String[]{"fav_series", "recent_series"}) {
            database.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id TEXT, name TEXT, cover TEXT, rating TEXT)");
        }
        database.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
        // Positions are stored as TEXT; getResumePosition parses them back to a number.
        database.execSQL("CREATE TABLE seek_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, position TEXT)");
        // user_name and user_password hold the Base64 cipher text written by addUser.
        database.execSQL("CREATE TABLE tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, user_type TEXT, user_name TEXT, user_password TEXT, url TEXT)");
        database.execSQL("CREATE TABLE tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
        database.execSQL("CREATE TABLE tbl_playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, logo TEXT, group_title TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    // tbl_dns_xui or tbl_dns_stream
    public ArrayList<DnsItem> getItemsByTable(String table) {
        ArrayList<DnsItem> list = new ArrayList<>();
        // Rows are ordered by ascending id, which is the order they were inserted.
        try (Cursor cursor = db.query(table, new String[]{"name", "url"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new DnsItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    // ── favourites and recents ────────────────────────────────────────────────

    public Boolean isFavourite(String table, String streamId) {
        // True when at least one row matches; duplicate rows, which addToFav allows, still give
        // true.
        return exists(table, "stream_id=?", streamId);
    }

    public Boolean isFavouriteSeries(String seriesId) {
        return exists("fav_series", "series_id=?", seriesId);
    }

    // flag is accepted for the callers' form; every call adds the row.
    public void addToFav(String table, String streamId, String name, String icon, String rating, int flag) {
        // There is no check for an existing row, so two calls store the stream twice.
        db.insert(table, null, streamRow(streamId, name, icon, rating));
    }

    // The name comes before the id here, unlike addToFav.
    public void addToFavSeries(String table, String name, String seriesId, String cover, String rating, int flag) {
        ContentValues values = new ContentValues();
        values.put("series_id", seriesId);
        values.put("name", name);
        values.put("cover", cover);
        values.put("rating", rating);
        db.insert(table, null, values);
    }

    // Moves the series to the top of recent_series.
    public void addRecentSeries(String name, String seriesId, String cover, String rating) {
        // Deleting first and then inserting gives the series a new, larger id, so getSeries lists
        // it first. Unlike addRecentMovie, no row limit is applied.
        db.delete("recent_series", "series_id=?", new String[]{seriesId});
        addToFavSeries("recent_series", name, seriesId, cover, rating, 0);
    }

    public void addToFavourite(String table, ChannelItem item, int flag) {
        // Same row as addToFav, with its fields taken from the ChannelItem.
        db.insert(table, null, streamRow(item.streamId, item.name, item.icon, item.rating));
    }

    public void addRecent(String table, ChannelItem item, int limit) {
        addRecentMovie(table, item.streamId, item.name, item.icon, item.rating, limit);
    }

    /**
     * Moves the stream to the top of the recent table and keeps only the newest limit rows.
     */
    public void addRecentMovie(String table, String streamId, String name, String icon, String rating, int limit) {
        // Removing the old row first means a replayed stream keeps a single row and gets the
        // newest id.
        db.delete(table, "stream_id=?", new String[]{streamId});
        db.insert(table, null, streamRow(streamId, name, icon, rating));
        // Keeps the limit rows with the largest ids. For example, with ids 5 to 7 present,
        // inserting id 8 with limit 3 deletes id 5. A limit of 0 deletes every row, including the
        // one just added.
        db.execSQL("DELETE FROM " + table + " WHERE id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)",
                new Object[]{limit});
    }

    // The rows of a stream table, newest first.
    public ArrayList<ChannelItem> getStreams(String table) {
        ArrayList<ChannelItem> list = new ArrayList<>();
        // id DESC puts the most recently inserted row first, which is the order the recent tables
        // depend on.
        try (Cursor cursor = db.query(table, new String[]{"name", "stream_id", "stream_icon", "rating"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // Columns are read in the order the ChannelItem constructor takes them: name,
                // stream_id, icon, rating.
                list.add(new ChannelItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }

    // The rows of a series table, newest first.
    public ArrayList<SeriesItem> getSeries(String table) {
        ArrayList<SeriesItem> list = new ArrayList<>();
        // Here the id comes first, unlike getStreams, because SeriesItem takes series_id before
        // name.
        try (Cursor cursor = db.query(table, new String[]{"series_id", "name", "cover", "rating"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new SeriesItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return list;
    }

    // ── resume positions ──────────────────────────────────────────────────────

    // The saved position in ms, or 0.
    public int getResumePosition(String streamId, String name) {
        // A position is matched on both stream id and name, the same pair saveResumePosition
        // stores.
        try (Cursor cursor = db.query("seek_movie", new String[]{"position"}, "stream_id=? AND name=?",
                new String[]{streamId, name}, null, null, null)) {
            // The text is parsed as a long and narrowed to int; when no row matches, 0 is
            // returned, meaning play from the start.
            return cursor.moveToFirst() ? (int) Long.parseLong(cursor.getString(0)) : 0;
        }
    }

    public void saveResumePosition(String positionMs, String streamId, String name) {
        // Deleting and then inserting keeps at most one position for each stream id and name pair.
        removeResumePosition(streamId, name);
        ContentValues values = new ContentValues();
        values.put("stream_id", streamId);
        values.put("name", name);
        values.put("position", positionMs);
        db.insert("seek_movie", null, values);
    }

    public void removeResumePosition(String streamId, String name) {
        db.delete("seek_movie", "stream_id=? AND name=?", new String[]{streamId, name});
    }

    // ── downloads ─────────────────────────────────────────────────────────────

    // container is the extension with its dot, as FileUtils.getContainer gives it
    public Boolean isDownloaded(String streamId, String container) {
        return exists("download_movie", "stream_id=? AND container=?", streamId, container);
    }

    // ── saved users and single streams ────────────────────────────────────────

    // Returns the new row id; the user name and password are stored encrypted.
    public long addUser(UserItem user) {
        ContentValues values = new ContentValues();
        values.put("any_name", user.name);
        values.put("user_type", user.type);
        // encrypt turns null and "" into "" and throws on failure, in which case no row is
        // written.
        values.put("user_name", encoder.encrypt(user.userName));
        values.put("user_password", encoder.encrypt(user.password));
        values.put("url", user.url);
        // Returns SQLiteDatabase.insert's result: the new row id, or -1 on failure.
        return db.insert("tbl_users", null, values);
    }

    public ArrayList<UserItem> getUsers() {
        ArrayList<UserItem> list = new ArrayList<>();
        // The id is read back as text, the form UserItem takes it in.
        try (Cursor cursor = db.query("tbl_users", new String[]{"id", "any_name", "user_type", "user_name", "user_password", "url"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // decrypt returns text that is not cipher text unchanged, so plain values in these
                // columns still read back.
                list.add(new UserItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        encoder.decrypt(cursor.getString(3)), encoder.decrypt(cursor.getString(4)), cursor.getString(5)));
            }
        }
        return list;
    }

    public void addSingleStream(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        db.insert("tbl_single_stream", null, values);
    }

    public ArrayList<StreamItem> getSingleStreams() {
        ArrayList<StreamItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_single_stream", new String[]{"title", "url"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new StreamItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }

    // The entries of a loaded M3U playlist, replacing the earlier ones.
    public void insertAll(ArrayList<PlaylistItem> items) {
        // The clear and all inserts commit together at endTransaction. If anything in the block
        // throws, setTransactionSuccessful is skipped and the earlier entries remain. An insert
        // that fails returns -1 without throwing, so it does not undo the batch.
        db.beginTransaction();
        try {
            db.delete("tbl_playlist", null, null);
            for (PlaylistItem item : items) {
                ContentValues values = new ContentValues();
                values.put("name", item.name);
                values.put("logo", item.logo);
                // PlaylistItem.group is stored in the group_title column.
                values.put("group_title", item.group);
                values.put("url", item.url);
                db.insert("tbl_playlist", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the row shape shared by fav_live, fav_movie, recent_live and recent_movie.
     */
    private ContentValues streamRow(String streamId, String name, String icon, String rating) {
        ContentValues values = new ContentValues();
        values.put("stream_id", streamId);
        values.put("name", name);
        values.put("stream_icon", icon);
        values.put("rating", rating);
        return values;
    }

    /**
     * Asks only for the id column and reports whether a first row exists; args fill the ? marks in
     * the selection in order.
     */
    private Boolean exists(String table, String selection, String... args) {
        try (Cursor cursor = db.query(table, new String[]{"id"}, selection, args, null, null, null)) {
            return cursor.moveToFirst();
        }
    }
}
