// Stand-in for DBFlow 2.x SQLCondition (obfuscated name c_2 as the code calls it): one
// "column = value" term of a where clause.
package com.raizlabs.android.dbflow.sql.builder;

public interface c_2 {

    String columnName();

    Object value();
}
