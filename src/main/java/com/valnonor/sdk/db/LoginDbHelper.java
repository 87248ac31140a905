/*
 * Opens an SQLite database whose one table, userlogin, holds a user name and a password as text
 * with no key or constraint; onCreate runs only when the file is first made, and on a version
 * change onUpgrade leaves the table as it is.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginDbHelper extends SQLiteOpenHelper {

    public LoginDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table userlogin(username text, password text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
