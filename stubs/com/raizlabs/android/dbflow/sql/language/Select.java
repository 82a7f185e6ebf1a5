// Stand-in for DBFlow 2.x Select: new Select().from(Model.class) starts a query of all columns.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<T>(table);
    }
}
