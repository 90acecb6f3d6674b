package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stores the tid and its key per device (its two ids) in a SQLite table; one row a device. */
public class TidStorage extends SQLiteOpenHelper {
    static final String TABLE = "tb_tid";

    public TidStorage(Context context) {
        super(context, "tid.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (name text primary key, tid text, key_tid text, dt integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveTid(String primaryId, String secondaryId, String tid, String key) {
        ContentValues values = new ContentValues();
        values.put("name", primaryId + secondaryId);
        values.put("tid", tid);
        values.put("key_tid", key);
        values.put("dt", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
