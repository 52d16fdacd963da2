/*
 * Process-wide SQLite store of the remotes the user added. RemoteActivity calls save when opened
 * from brand selection, and searAll returns every row in insertion order for the saved-remotes
 * list. Rows hold title, brandId and type; _id only orders them.
 */
package com.branodor.control.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.branodor.control.entity.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加的遥控器
 */
public class RemoteDb extends SQLiteOpenHelper {

    private static RemoteDb instance;

    private RemoteDb(Context context) {
        super(context, "remote.db", null, 1);
    }

    public static synchronized RemoteDb getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton never holds on to an activity.
            instance = new RemoteDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE remote (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, brandId TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(Remote remote) {
        ContentValues values = new ContentValues();
        values.put("title", remote.getTitle());
        values.put("brandId", remote.getBrandId());
        values.put("type", remote.getType());
        // No column is unique, so saving the same brand twice adds a second row.
        getWritableDatabase().insert("remote", null, values);
    }

    public List<Remote> searAll() {
        List<Remote> list = new ArrayList<>();
        // Ordered by the autoincrement _id, which is the order the rows were saved in.
        Cursor cursor = getReadableDatabase().query("remote", new String[]{"title", "brandId", "type"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            // The column indexes follow the projection above: 0 is title, 1 is brandId, 2 is type.
            list.add(new Remote(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }
}
