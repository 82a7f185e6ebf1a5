// Stand-in for DBFlow 2.x Condition: column(name) starts a condition and is(value) sets the value
// it must equal, so Condition.column(name).is(value) means "column = value".
package com.raizlabs.android.dbflow.sql.builder;

public class Condition implements SQLCondition {

    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String column) {
        return new Condition(column);
    }

    public Condition is(Object value) {
        this.value = value;
        return this;
    }

    @Override
    public String columnName() {
        return column;
    }

    @Override
    public Object value() {
        return value;
    }
}
