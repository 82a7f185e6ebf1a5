// Stand-in for DBFlow 2.x ModelContainerAdapter: the generated <Model>$Container's base, the
// ModelAdapter counterpart that works on a ModelContainer's values instead of model fields.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public abstract class ModelContainerAdapter<T> {

    public abstract Class<?> getClassForColumn(String columnName);

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToStatement(SQLiteStatement statement, ModelContainer<T, ?> modelContainer);

    public abstract void bindToContentValues(ContentValues contentValues, ModelContainer<T, ?> modelContainer);

    public abstract void bindToInsertValues(ContentValues contentValues, ModelContainer<T, ?> modelContainer);

    public abstract boolean exists(ModelContainer<T, ?> modelContainer);

    public abstract ConditionQueryBuilder<T> getPrimaryModelWhere(ModelContainer<T, ?> modelContainer);

    public abstract T toModel(ModelContainer<T, ?> modelContainer);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<T, ?> modelContainer);

    public abstract void updateAutoIncrement(ModelContainer<T, ?> modelContainer, long id);

    public abstract long getAutoIncrementingId(ModelContainer<T, ?> modelContainer);
}
