// Stand-in for DBFlow 2.x Condition: i(column) starts a condition and k(value) sets the value it
// must equal, so Condition.i(column).k(value) means "column = value".
package com.raizlabs.android.dbflow.sql.builder;

public class Condition implements SQLCondition {

    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition i(String column) {
        return new Condition(column);
    }

    public Condition k(Object value) {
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
