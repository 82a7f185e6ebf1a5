/*
 * Callback hooks that receive an SQLiteDatabase when it is created, upgraded between two version
 * numbers, or opened.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion);

   	public abstract void onOpen(SQLiteDatabase db);

}
