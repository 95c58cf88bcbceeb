package weltarel.photo.video.gallery.HidePhoto.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import weltarel.photo.video.gallery.data.MediaType;

/**
 * The hidden files: for each one its path in the vault, its original path and its media type.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "hidefiles.db";
    private static final String TABLE_NAME = "hidefiles";
    private static final String KEY_PATH = "path";
    private static final String KEY_OLD_PATH = "oldpath";
    private static final String KEY_TYPE = "type";

    public DBHelper(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising the version leaves the table as it
        // is.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id only keeps insertion order; path has no unique constraint, so one path can have
        // several rows.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_PATH + " TEXT, " + KEY_OLD_PATH + " TEXT, " + KEY_TYPE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFile(String path, String oldPath, MediaType type) {
        ContentValues values = new ContentValues();
        values.put(KEY_PATH, path);
        values.put(KEY_OLD_PATH, oldPath);
        // Stored as the enum constant's name, which getFiles matches on; renaming a MediaType
        // constant leaves its old rows unmatched.
        values.put(KEY_TYPE, type.name());
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public void removeFile(String path) {
        // Deletes every row with this vault path.
        getWritableDatabase().delete(TABLE_NAME, KEY_PATH + "=?", new String[]{path});
    }

    /**
     * Points the row of a file that moved within the vault at its new path.
     */
    public void updatePath(String path, String newPath) {
        ContentValues values = new ContentValues();
        values.put(KEY_PATH, newPath);
        // Changes every row with the old vault path.
        getWritableDatabase().update(TABLE_NAME, values, KEY_PATH + "=?", new String[]{path});
    }

    /**
     * The vault paths of the hidden files of one type, oldest hidden first.
     */
    public ArrayList<String> getFiles(MediaType type) {
        ArrayList<String> list = new ArrayList<>();
        // Ordering by id gives insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{KEY_PATH}, KEY_TYPE + "=?",
                new String[]{type.name()}, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null for a path with no row.
     */
    public String getOldPath(String path) {
        String oldPath = null;
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{KEY_OLD_PATH}, KEY_PATH + "=?",
                new String[]{path}, null, null, null);
        // With several rows for one path, only the first row the query returns is used.
        if (cursor.moveToFirst()) {
            oldPath = cursor.getString(0);
        }
        cursor.close();
        return oldPath;
    }
}
