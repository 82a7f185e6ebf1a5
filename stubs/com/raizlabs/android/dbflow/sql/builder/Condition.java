// Stand-in for DBFlow 2.x Condition under its own name: Condition.i(column).k(value) means
// "column = value", as b_2.
package com.raizlabs.android.dbflow.sql.builder;

public class Condition extends b_2 {

    private Condition(String column) {
        super(column);
    }

    public static Condition i(String column) {
        return new Condition(column);
    }
}
