// Stand-in for DBFlow 2.x: the @ForeignKeyReference annotation (held as a field type by ColumnElement).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ForeignKeyReference {
    String columnName();

    String foreignColumnName();
}
