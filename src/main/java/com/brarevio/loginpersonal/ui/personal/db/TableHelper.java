package com.brarevio.loginpersonal.ui.personal.db;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * Small queries on the local school tables.
 */
public class TableHelper {

    /**
     * True when the table holds at least one row.
     */
    public static <T extends BaseModel> boolean hasData(Class<T> table) {
        List<T> rows = new Select().from(table).queryList();
        return rows != null && !rows.isEmpty();
    }
}
