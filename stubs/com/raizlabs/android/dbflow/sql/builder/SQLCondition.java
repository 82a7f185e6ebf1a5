// Stand-in for DBFlow 2.x SQLCondition: one "column = value" term of a where clause.
package com.raizlabs.android.dbflow.sql.builder;

public interface SQLCondition {

    String columnName();

    Object value();
}
