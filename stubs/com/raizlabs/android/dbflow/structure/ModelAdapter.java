// Stand-in for DBFlow 2.x ModelAdapter: the generated per-table adapter's base. It runs the
// generated statements on FlowManager's database; values always go in as SQL parameters.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<T> {

    private SQLiteStatement insertStatement;

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    protected abstract String getInsertStatementQuery();

    public abstract ConditionQueryBuilder<T> getPrimaryModelWhere(T model);

    public abstract String getCreationQuery();

    public abstract void bindToStatement(SQLiteStatement statement, T model);

    public abstract void bindToContentValues(ContentValues contentValues, T model);

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    public abstract void updateAutoIncrement(T model, long id);

    public abstract long getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract ConditionQueryBuilder<T> createPrimaryModelWhere();

    public abstract T newInstance();

    public abstract boolean exists(T model);

    /** Updates the row when the model exists and the update hits a row, else inserts it. */
    public void save(T model) {
        if (!exists(model) || !update(model)) {
            insert(model);
        }
    }

    public synchronized void insert(T model) {
        if (insertStatement == null) {
            insertStatement = FlowManager.getWritableDatabase().compileStatement(getInsertStatementQuery());
        }
        insertStatement.clearBindings();
        bindToStatement(insertStatement, model);
        long id = insertStatement.executeInsert();
        if (id >= 0) {
            updateAutoIncrement(model, id);
        }
    }

    public boolean update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        ConditionQueryBuilder<T> where = getPrimaryModelWhere(model);
        return FlowManager.getWritableDatabase().updateWithOnConflict(getTableName(), values,
                where.getQuery(), where.getArgs(), SQLiteDatabase.CONFLICT_ABORT) > 0;
    }

    public void delete(T model) {
        ConditionQueryBuilder<T> where = getPrimaryModelWhere(model);
        FlowManager.getWritableDatabase().delete(getTableName(), where.getQuery(), where.getArgs());
    }

    /** Loads every row matching the where clause (null for all rows). */
    public List<T> query(String where, String[] args) {
        List<T> models = new ArrayList<T>();
        Cursor cursor = FlowManager.getWritableDatabase().query(getTableName(), null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T model = newInstance();
                loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
