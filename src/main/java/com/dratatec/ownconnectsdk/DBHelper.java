/*
 * SQLiteOpenHelper over the database file "ownconnect.db" at version 1, shared through
 * getInstance. onCreate builds both tables the first time the file is opened. The insert, update
 * and query helpers take table, column and clause strings from the caller and pass them on to
 * SQLiteDatabase. queryObjectsPaged turns rows into caller-chosen objects by reflection.
 */
package com.dratatec.ownconnectsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Local SQLite cache of the support chat: the messages of the thread, and one row holding the
 * timestamp of the last message the server sent.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String MESSAGE_TABLE = "report_message";
    public static final String STATE_TABLE = "report_state";
    public static final String LAST_UPDATE_COLUMN = "last_update";

    // The message columns as ReportActivity names them: id, type, message, time.
    private static final String[] MESSAGE_COLUMNS = {
            new String(SDKMethods.buildString(new int[] {-962616344,1931831153,-1032155065,1233753382,631914945,-831656504,1826969869,-314119716}, new int[] {20,19,11,10,2,13,17,9})),
            new String(SDKMethods.buildString(new int[] {1674236666,-289826572,1528212125,-420623344,-1063116085,423180866}, new int[] {9,15,9,10,1,15})),
            new String(SDKMethods.buildString(new int[] {2012133023,1526860490,-1221587513,1323824669,-806174083,1915978122,-1960048013}, new int[] {7,1,20,17,9,15,19})),
            new String(SDKMethods.buildString(new int[] {1899586713,2060120039,-936170045,1493425125,1923088876,-113634481,-1440717916,2049904036,1802178287,342183278}, new int[] {15,17,2,6,24,15,23,2,19,16}))};

    /**
     * The one shared helper, made on the first getInstance call.
     */
    private static DBHelper instance;

    public DBHelper(Context context) {
        super(context, "ownconnect.db", null, 1);
    }

    /**
     * Keeps the application context, so the shared helper holds no activity alive.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null)
            instance = new DBHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so insert's CONFLICT_REPLACE swaps out a row with the same id
        // instead of adding a second one.
        db.execSQL("CREATE TABLE " + MESSAGE_TABLE + " (" + MESSAGE_COLUMNS[0] + " TEXT PRIMARY KEY, "
                + MESSAGE_COLUMNS[1] + " INTEGER, " + MESSAGE_COLUMNS[2] + " TEXT, " + MESSAGE_COLUMNS[3] + " TEXT)");
        // This table has no key, so each insert adds another row; queryFirstString reads only the
        // first.
        db.execSQL("CREATE TABLE " + STATE_TABLE + " (" + LAST_UPDATE_COLUMN + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // A message stored again (the sync returns it too) replaces the stored row.
    public void insert(String table, String[] keys, String[] values) {
        getWritableDatabase().insertWithOnConflict(table, null, contentValues(keys, values), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Sets the given columns on each row matching whereClause; a null whereClause updates every
     * row.
     */
    public void update(String table, String[] keys, String[] values, String whereClause, String[] whereArgs) {
        getWritableDatabase().update(table, contentValues(keys, values), whereClause, whereArgs);
    }

    public int queryCount(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // The first column of the first row, or an empty string when there is no row.
    public String queryFirstString(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Limit "1" fetches at most one row; a SQL NULL in the first column also gives "".
        Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, "1");
        String first = cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        cursor.close();
        return first;
    }

    public <T> ArrayList<T> queryObjects(Class<T> type, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return queryObjectsPaged(type, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, null);
    }

    /**
     * Each row becomes one object, built with the constructor that takes one argument per column,
     * in column order. A null offset reads from the first row.
     */
    public <T> ArrayList<T> queryObjectsPaged(Class<T> type, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, String offset) {
        ArrayList<T> objects = new ArrayList<T>();
        // SQLite reads "offset,limit" as skip-then-take: limit "20" with offset "40" gives
        // "40,20", rows 41 to 60. An offset without a limit is dropped.
        String range = (limit != null && offset != null) ? offset + "," + limit : limit;
        Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, range);
        try {
            // Only the first public constructor whose parameter count equals the column count is
            // used; if none matches, the list comes back empty.
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length != columns.length) continue;
                while (cursor.moveToNext()) {
                    Object[] args = new Object[params.length];
                    for (int i = 0; i < params.length; i++) {
                        // int parameters read getInt and every other parameter gets the column's
                        // text; ReportMessage(String, int, String, String) over the four message
                        // columns gets id text, type int, message and time text.
                        args[i] = params[i] == int.class ? (Object) cursor.getInt(i) : cursor.getString(i);
                    }
                    objects.add(type.cast(constructor.newInstance(args)));
                }
                // The loop stops after the first matching constructor, because that pass has
                // already read the cursor to its end.
                break;
            }
        } catch (Exception e) {
            // An exception stops the reading; the objects built up to that point are still
            // returned.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return objects;
    }

    // Drops the cached chat when another account logs in.
    public void clearDatabase() {
        // Empties both tables but keeps them, so no onCreate is needed afterwards.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(MESSAGE_TABLE, null, null);
        db.delete(STATE_TABLE, null, null);
    }

    /**
     * Keys and values pair by index: fewer values than keys throws ArrayIndexOutOfBoundsException,
     * and extra values are ignored.
     */
    private static ContentValues contentValues(String[] keys, String[] values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < keys.length; i++) {
            contentValues.put(keys[i], values[i]);
        }
        return contentValues;
    }
}
