/*
 * Opens dancefitness.db at version 1 and keeps favourites in one table, looked up and removed by
 * the playlist column, which holds a YouTube id. Each call gets the database through
 * getWritableDatabase or getReadableDatabase of SQLiteOpenHelper, which runs onCreate on first use
 * to create the table.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the table favourite holds the title, image and playlist (YouTube id) of each
 * favourite.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "dancefitness.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, image TEXT, playlist TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call inserts a new row, so adding the same playlist twice gives two rows;
     * removeFavouriteById then deletes both, and getFavouriteById is true while any remains.
     */
    public void addFavourite(String table, ContentValues values, String nullColumnHack) {
        getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public boolean getFavouriteById(String playlistId) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "favourite", "playlist=?", new String[]{playlistId}) > 0;
    }

    public void removeFavouriteById(String playlistId) {
        getWritableDatabase().delete("favourite", "playlist=?", new String[]{playlistId});
    }
}
