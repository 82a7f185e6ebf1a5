package com.brarevio.loginpersonal.ui.personal.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps ProvinceDbModel to its table. id is the auto-increment key, so inserts omit it and SQLite
 * assigns it.
 */
public final class ProvinceDbModel$Adapter extends ModelAdapter<ProvinceDbModel> {

    public Class<ProvinceDbModel> getModelClass() {
        return ProvinceDbModel.class;
    }

    @Override
    public String getTableName() {
        return "ProvinceDbModel";
    }

    protected final String getInsertStatementQuery() {
        // SQLite matches column names case-insensitively, so these name the lower-case columns.
        // Placeholders 1 to 3 are bound in this order by bindToStatement.
        return "INSERT INTO `ProvinceDbModel` (`COUNTRY_ID`, `PROVINCE_ID`, `NAME`) VALUES (?, ?, ?)";
    }

    public ConditionQueryBuilder<ProvinceDbModel> getPrimaryModelWhere(
            ProvinceDbModel model) {
        // Rows are matched by id alone.
        Condition condition = Condition.column("id");
        condition.is(model.id);
        return new ConditionQueryBuilder<ProvinceDbModel>(ProvinceDbModel.class, new SQLCondition[]{condition});
    }

    /**
     * Returns the query that creates the table for this adapter.
     */
    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ProvinceDbModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `country_id` INTEGER, `province_id` INTEGER, `name` TEXT);";
    }

    /**
     * Binds the model to an insert statement
     */
    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement,
                                ProvinceDbModel model) {
        // Both ids are primitives, so unset values are bound as 0, never NULL.
        sqLiteStatement.bindLong(1, (long) model.country_id);
        sqLiteStatement.bindLong(2, (long) model.province_id);
        String name = model.name;
        if (name != null) {
            sqLiteStatement.bindString(3, name);
        } else {
            sqLiteStatement.bindNull(3);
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
                                    ProvinceDbModel model) {
        // Unlike bindToInsertValues, this includes id.
        contentValues.put("id", model.id);
        contentValues.put("country_id", model.country_id);
        contentValues.put("province_id", model.province_id);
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
                                   ProvinceDbModel model) {

        contentValues.put("country_id", model.country_id);
        contentValues.put("province_id", model.province_id);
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
    public void updateAutoIncrement(ProvinceDbModel model, long id) {
        // Narrowing cast: a row id above 2147483647 would wrap to a negative int, and exists()
        // would then return false.
        model.id = (int) id;
    }

    /**
     * Returns the auto-increment value of the model.
     */
    public long getAutoIncrementingId(ProvinceDbModel model) {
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
    public void loadFromCursor(Cursor cursor, ProvinceDbModel model) {
        // A column missing from the cursor leaves the field unchanged, so a partial projection
        // fills only the columns it selects.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            model.id = cursor.getInt(index_id);
        }
        int index_country_id = cursor.getColumnIndex("country_id");
        if (index_country_id != -1) {
            model.country_id = cursor.getInt(index_country_id);
        }
        int index_province_id = cursor.getColumnIndex("province_id");
        if (index_province_id != -1) {
            model.province_id = cursor.getInt(index_province_id);
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1) {
            // The NULL check comes first so that a NULL name stays null.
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
    public ConditionQueryBuilder<ProvinceDbModel> createPrimaryModelWhere() {
        Condition condition = Condition.column("id");
        condition.is("?");
        return new ConditionQueryBuilder<ProvinceDbModel>(ProvinceDbModel.class, new SQLCondition[]{condition});
    }

    /**
     * Creates a new, empty model.
     */
    public final ProvinceDbModel newInstance() {
        return new ProvinceDbModel();
    }

    /**
     * Returns true if the model has been saved already, i.e. has a positive id.
     *
     * @param model The model to check
     * @return True if exists, otherwise false.
     */
    @Override
    public boolean exists(ProvinceDbModel model) {
        // A new instance has id 0, so it counts as unsaved until an insert assigns an id.
        return model.id > 0;
    }

}
