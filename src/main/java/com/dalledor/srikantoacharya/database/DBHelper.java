package com.dalledor.srikantoacharya.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalledor.srikantoacharya.models.Song;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "songs.db";

    // The songs the app ships with, as title and HTML lyrics. Their ids follow this order from 1.
    private static final String[][] SONGS = {
            {"আমার সোনার বাংলা", "আমার সোনার বাংলা, আমি তোমায় ভালোবাসি।<br>"
                    + "চিরদিন তোমার আকাশ, তোমার বাতাস, আমার প্রাণে বাজায় বাঁশি॥"},
            {"Amar Gaan ", "<b>Amar Gaan</b><br>A song for the evening,<br>a tune for the road home."},
            {"একলা চলো রে", "যদি তোর ডাক শুনে কেউ না আসে<br>তবে একলা চলো রে॥"},
    };

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE songs (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL,"
                + " lyrics TEXT NOT NULL, favourite INTEGER NOT NULL DEFAULT 0)");
        for (String[] song : SONGS) {
            db.execSQL("INSERT INTO songs (title, lyrics) VALUES (?, ?)", song);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Returns the song with this id, or null when there is none.
    public Song getSongDetails(int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT title, lyrics, favourite FROM songs WHERE id = ?", new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? new Song(cursor.getString(0), cursor.getString(1), cursor.getInt(2)) : null;
        }
    }

    // Stores the song's favourite flag: 1 for a favourite, 0 otherwise.
    public void addToFavourites(int id, int value) {
        getWritableDatabase().execSQL("UPDATE songs SET favourite = ? WHERE id = ?", new Object[]{value, id});
    }
}
