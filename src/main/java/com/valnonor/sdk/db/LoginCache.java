/*
 * Keeps a local SQLite table, userlogin, of username and password pairs behind a single shared
 * helper. Every method opens its own readable or writable database, runs one query or statement,
 * and closes it before returning, so no connection outlives a call. saveLogin inserts without
 * checking for an existing row, so one username may appear several times; hasLogin then reports
 * any match, and deleteLogin removes all matching rows.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnonor.sdk.domain.UserLogin;

import java.util.ArrayList;
import java.util.List;

public class LoginCache {

    /**
     * Opens version 1 of userlogin.db and lives as long as the singleton.
     */
    private LoginDbHelper dbHelper = null;
    private static LoginCache instance;

    private LoginCache(Context context) {
        dbHelper = new LoginDbHelper(context, "userlogin.db", null, 1);
    }

    /**
     * Only the first call's context builds the helper; contexts passed on later calls are ignored.
     */
    public static LoginCache getInstance(Context context){
        if(instance==null){
            instance= new LoginCache(context);
        }
        return instance;

    }
    /* 获取所有用户信息
     * Rows are read from the last to the first, so the newest login comes first.
     */
    public List getAllLogins() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null when the database is not open; otherwise the method returns a list, which is
        // empty if the table has no rows.
        List<UserLogin> lastLogins = null;
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from userlogin", null);
            lastLogins = new ArrayList<UserLogin>();
            try {
                if (c.moveToLast()) {
                    UserLogin userlogin = new UserLogin();
                    String username = c.getString(c.getColumnIndex("username"));
                    String password = c.getString(c.getColumnIndex("password"));
                    userlogin.username = username;
                    userlogin.password = password;
                    lastLogins.add(userlogin);

                }
            } catch (Exception e) {
            }
            // Continues backwards from the last row that moveToLast reached.
            while (c.moveToPrevious()) {
                UserLogin userlogin = new UserLogin();
                String username = c.getString(c.getColumnIndex("username"));
                String password = c.getString(c.getColumnIndex("password"));
                userlogin.username = username;
                userlogin.password = password;
                lastLogins.add(userlogin);

            }
            c.close();
        }
        db.close();
        return lastLogins;
    }

    /*
     * save the login information
     * @param username
     * @param password
     */

    public void saveLogin(String username, String password) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Binds the values as arguments, and inserts a new row even when the username is
            // already stored.
            db.execSQL("insert into userlogin(username,password) values(?,?)", new Object[]{username, password});
        }
        db.close();
    }
    /**
     * judge username had login or not
     * @param username
     */
    public boolean hasLogin(String username) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        boolean isHasLogin = false;
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from userlogin where username=?", new String[]{username});
            // One matching row is enough; duplicate rows do not change the result.
            if (c.moveToNext()) {
                isHasLogin = true;
            }
            c.close();
        }
        db.close();
        return isHasLogin;
    }

    public UserLogin getLastLogin(){

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returned even when the table is empty, so the caller gets an object whose fields are
        // left as constructed rather than null.
        UserLogin userlogin = new UserLogin();
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from  userlogin", null);
            // The last row the cursor returns is treated as the most recent login.
            if (c.moveToLast()) {
                String username = c.getString(c.getColumnIndex("username"));
                String password = c.getString(c.getColumnIndex("password"));
                userlogin.username=username;
                userlogin.password=password;

            }
            c.close();
        }
        db.close();
        return userlogin;

    }

    public void deleteLogin(String username){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()){
            // Removes every row with this username, including duplicates left by saveLogin.
            db.execSQL("delete from userlogin where username=?", new String[]{username});
        }
        db.close();

    }
}
