// Stand-in for DBFlow 2.x Condition (obfuscated name b_2 as the code calls it): i(column) starts
// a condition and k(value) sets the value it must equal.
package com.raizlabs.android.dbflow.sql.builder;

public class b_2 implements SQLCondition {

    private final String column;
    private Object value;

    protected b_2(String column) {
        this.column = column;
    }

    public static b_2 i(String column) {
        return new b_2(column);
    }

    public b_2 k(Object value) {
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
