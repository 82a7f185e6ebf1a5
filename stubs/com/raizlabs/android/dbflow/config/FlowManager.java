// Stand-in for DBFlow 2.x FlowManager: opens the app's SQLite database and finds each model's
// generated adapter (the class named <Model>$Adapter), creating its table on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static final String DATABASE_NAME = "dbflow.db";
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<Class<?>, ModelAdapter<?>>();

    public static synchronized void init(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (helper == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return helper.getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            try {
                adapter = (ModelAdapter<T>) Class.forName(modelClass.getName() + "$Adapter").newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("No adapter for " + modelClass.getName(), e);
            }
            // This stub keeps one database file for all models and makes each table here, on the
            // first adapter lookup in the process. Its helper's onCreate and onUpgrade make
            // nothing. DBFlow itself creates a database's tables when that database's helper opens
            // it.
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
