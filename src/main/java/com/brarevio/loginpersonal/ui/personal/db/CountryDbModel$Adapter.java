package com.brarevio.loginpersonal.ui.personal.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps CountryDbModel to its table. id is the auto-increment key, so inserts leave it out and
 * SQLite assigns it.
 */
public final class CountryDbModel$Adapter extends ModelAdapter<CountryDbModel> {

    public Class<CountryDbModel> getModelClass() {
        return CountryDbModel.class;
    }

    @Override
    public String getTableName() {
        return "CountryDbModel";
    }

    protected final String getInsertStatementQuery() {
        // SQLite matches column names case-insensitively, so these refer to country_id and name.
        // bindToStatement fills placeholder positions 1 and 2 in this order.
        return "INSERT INTO `CountryDbModel` (`COUNTRY_ID`, `NAME`) VALUES (?, ?)";
    }

    public ConditionQueryBuilder<CountryDbModel> getPrimaryModelWhere(
            CountryDbModel model) {
        // Rows are matched by id alone.
        Condition condition = Condition.column("id");
        condition.is(model.id);
        return new ConditionQueryBuilder<CountryDbModel>(CountryDbModel.class, new SQLCondition[]{condition});
    }

    /**
     * Returns the query that creates the table for this adapter.
     */
    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CountryDbModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `country_id` INTEGER, `name` TEXT);";
    }

    /**
     * Binds the model to an insert statement
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement,
                                CountryDbModel model) {
        // country_id is a primitive, so an unset value is bound as 0, never NULL.
        sqLiteStatement.bindLong(1, (long) model.country_id);
        String name = model.name;
        if (name != null) {
            sqLiteStatement.bindString(2, name);
        } else {
            sqLiteStatement.bindNull(2);
        }
    }

    /**
     * Binds the model object to the {@link ContentValues}
     *
     * @param contentValues The Set of {@link ContentValues} to re-use
     * @param model The model object to convert into {@link ContentValues}
     */
    @Override
    public void bindToContentValues(ContentValues contentValues,
                                    CountryDbModel model) {
        // Unlike bindToInsertValues, this includes id.
        contentValues.put("id", model.id);
        contentValues.put("country_id", model.country_id);
        String name = model.name;
        if (name != null) {
            contentValues.put("name", name);
        } else {
            contentValues.putNull("name");
        }
    }

    /**
     * Binds to the insert values for this model
     */
    public void bindToInsertValues(ContentValues contentValues,
                                   CountryDbModel model) {

        contentValues.put("country_id", model.country_id);
        String name = model.name;
        if (name != null) {
            contentValues.put("name", name);
        } else {
            contentValues.putNull("name");
        }
    }

    /**
     * Stores the auto-incremented id in the model.
     */
    public void updateAutoIncrement(CountryDbModel model, long id) {
        // Narrowing cast: a row id above 2147483647 would wrap to a negative int, and exists()
        // would then return false.
        model.id = (int) id;
    }

    /**
     * Returns the auto-increment value of the model.
     */
    public long getAutoIncrementingId(CountryDbModel model) {
        return model.id;
    }

    /**
     * Returns the name of the Autoincrement column
     */
    public String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Loads the specified cursor into the model object.
     */
    public void loadFromCursor(Cursor cursor, CountryDbModel model) {
        // A column missing from the cursor leaves the field at its current value, so a partial
        // projection loads only the columns it selects.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            model.id = cursor.getInt(index_id);
        }
        int index_country_id = cursor.getColumnIndex("country_id");
        if (index_country_id != -1) {
            model.country_id = cursor.getInt(index_country_id);
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1) {
            // The NULL check comes first so that a NULL name stays null rather than going through
            // getString.
            if (cursor.isNull(index_name)) {
                model.name = null;
            } else {
                model.name = cursor.getString(index_name);
            }
        }
    }

    /**
     * Returns the primary conditions with a placeholder value
     */
    public ConditionQueryBuilder<CountryDbModel> createPrimaryModelWhere() {
        Condition condition = Condition.column("id");
        condition.is("?");
        return new ConditionQueryBuilder<CountryDbModel>(CountryDbModel.class, new SQLCondition[]{condition});
    }

    /**
     * Creates a new, empty model.
     */
    public final CountryDbModel newInstance() {
        return new CountryDbModel();
    }

    /**
     * Returns true if the model has been saved already, i.e. has a positive id.
     *
     * @param model The model to check
     * @return True if exists, otherwise false.
     */
    @Override
    public boolean exists(CountryDbModel model) {
        // A new instance has id 0, so it counts as unsaved until an id is assigned.
        return model.id > 0;
    }

}
