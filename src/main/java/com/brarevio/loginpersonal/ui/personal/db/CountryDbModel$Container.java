package com.brarevio.loginpersonal.ui.personal.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Works on ModelContainer values looked up by column name rather than on CountryDbModel fields.
 * Any value may be absent or null, and such values are bound as SQL NULL, including the int
 * columns.
 */
public final class CountryDbModel$Container extends ModelContainerAdapter<CountryDbModel> {

    /**
     * Maps each column name to its Java type for getClassForColumn. An unknown name returns null.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<String, Class<?>>();

    public CountryDbModel$Container() {
        columnMap.put("id", int.class);
        columnMap.put("country_id", int.class);
        columnMap.put("name", String.class);

    }

    public final Class<?> getClassForColumn(String columnName) {
        return columnMap.get(columnName);
    }

    public Class<CountryDbModel> getModelClass() {
        return CountryDbModel.class;
    }

    @Override
    public String getTableName() {
        return "CountryDbModel";
    }

    @Override
    public void bindToStatement(SQLiteStatement insertStatement,
                                ModelContainer<CountryDbModel, ?> modelContainer) {
        Integer countryId;
        String name;
        // Indexes 1 and 2 follow the column order of the insert query: country_id, then name.
        countryId = (Integer) modelContainer.getValue("country_id");
        if (countryId != null) {
            insertStatement.bindLong(1, (long) countryId);
        } else {
            insertStatement.bindNull(1);
        }
        name = (String) modelContainer.getValue("name");
        if (name != null) {
            insertStatement.bindString(2, name);
        } else {
            insertStatement.bindNull(2);
        }

    }

    /**
     * Binds a {@link ModelContainer} object to a {@link ContentValues} for a database operation
     *
     * @param contentValues The Set of {@link ContentValues} to re-use
     * @param modelContainer   The model container object to convert into {@link ContentValues}
     */
    @Override
    public void bindToContentValues(ContentValues contentValues,
                                    ModelContainer<CountryDbModel, ?> modelContainer) {
        Integer intValue;
        String name;
        // intValue is reused for id and then country_id. A missing id is written as NULL.
        intValue = (Integer) modelContainer.getValue("id");
        if (intValue != null) {
            contentValues.put("id", intValue);
        } else {
            contentValues.putNull("id");
        }
        intValue = (Integer) modelContainer.getValue("country_id");
        if (intValue != null) {
            contentValues.put("country_id", intValue);
        } else {
            contentValues.putNull("country_id");
        }
        name = (String) modelContainer.getValue("name");
        if (name != null) {
            contentValues.put("name", name);
        } else {
            contentValues.putNull("name");
        }

    }

    @Override
    public void bindToInsertValues(ContentValues insertValues,
                                   ModelContainer<CountryDbModel, ?> modelContainer) {
        String name;
        Integer countryId;
        // id is left out so SQLite assigns it on insert.
        countryId = (Integer) modelContainer.getValue("country_id");
        if (countryId != null) {
            insertValues.put("country_id", countryId);
        } else {
            insertValues.putNull("country_id");
        }
        name = (String) modelContainer.getValue("name");
        if (name != null) {
            insertValues.put("name", name);
        } else {
            insertValues.putNull("name");
        }
    }

    /**
     * Returns true if the {@link ModelContainer} has been saved already, i.e. has a positive id.
     *
     * @param modelContainer The container to check
     * @return True if exists, otherwise false.
     */
    @Override
    public boolean exists(
            ModelContainer<CountryDbModel, ?> modelContainer) {
        // A missing or null id means not saved. Only a positive id counts as saved.
        Integer id = (Integer) modelContainer.getValue("id");
        return id != null && id > 0;
    }

    public ConditionQueryBuilder<CountryDbModel> getPrimaryModelWhere(
            ModelContainer<CountryDbModel, ?> modelContainer) {
        Condition condition = Condition.column("id");
        // The id is passed exactly as stored in the container.
        condition.is(modelContainer.getValue("id"));
        return new ConditionQueryBuilder<CountryDbModel>(CountryDbModel.class, new SQLCondition[]{condition});
    }

    /**
     * Builds a fresh model. Absent or null values leave its defaults: 0 for the ints and null for
     * name.
     */
    public CountryDbModel toModel(
            ModelContainer<CountryDbModel, ?> modelContainer) {
        CountryDbModel model = new CountryDbModel();
        Integer id;
        Integer countryId;
        String name;
        id = (Integer) modelContainer.getValue("id");
        if (id != null) {
            model.id = id;
        }
        countryId = (Integer) modelContainer.getValue("country_id");
        if (countryId != null) {
            model.country_id = countryId;
        }
        name = (String) modelContainer.getValue("name");
        if (name != null) {
            model.name = name;
        }

        return model;
    }

    /**
     * Loads the specified {@link Cursor} data into a {@link CountryDbModel}
     *
     * @param cursor         The cursor with all data inside it
     * @param modelContainer The container class to store the values inside
     */
    @Override
    public void loadFromCursor(Cursor cursor,
                               ModelContainer<CountryDbModel, ?> modelContainer) {
        // Columns absent from the cursor are not put, so values already in the container stay.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            modelContainer.put("id", cursor.getInt(index_id));
        }
        int index_country_id = cursor.getColumnIndex("country_id");
        if (index_country_id != -1) {
            modelContainer.put("country_id", cursor.getInt(index_country_id));
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1) {
            if (cursor.isNull(index_name)) {
                // A NULL name is stored as an explicit null entry rather than skipped.
                modelContainer.put("name", null);
            } else {
                modelContainer.put("name", cursor.getString(index_name));
            }
        }
    }

    /**
     * Stores the auto-incremented id in the {@link ModelContainer}
     *
     * @param modelContainer The container to update
     * @param id             The new id
     */
    public void updateAutoIncrement(ModelContainer<CountryDbModel, ?> modelContainer,
                                    long id) {
        // The id is stored as a boxed Integer, matching the int id column and loadFromCursor.
        modelContainer.put("id", (int) id);
    }

    /**
     * Returns the Autoincrement value for the {@link ModelContainer}
     *
     * @param modelContainer The container to read
     */
    public long getAutoIncrementingId(ModelContainer<CountryDbModel, ?> modelContainer) {
        return ((Number) modelContainer.getValue("id")).longValue();
    }

}
