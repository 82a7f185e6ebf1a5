// Stand-in for DBFlow 2.x ModelContainer: column values of one model held by column name.
package com.raizlabs.android.dbflow.structure.container;

public interface ModelContainer<T, D> {

    Object getValue(String columnName);

    void put(String columnName, Object value);
}
