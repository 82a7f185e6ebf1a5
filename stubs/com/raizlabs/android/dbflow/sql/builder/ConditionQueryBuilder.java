// Stand-in for DBFlow 2.x ConditionQueryBuilder: joins conditions with AND into a where clause
// whose values are SQL parameters.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryBuilder<T> {

    private final Class<T> table;
    private final List<SQLCondition> conditions = new ArrayList<SQLCondition>();

    public ConditionQueryBuilder(Class<T> table, SQLCondition... conditions) {
        this.table = table;
        for (SQLCondition condition : conditions) {
            this.conditions.add(condition);
        }
    }

    public Class<T> getTableClass() {
        return table;
    }

    public ConditionQueryBuilder<T> and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    /** The where clause ("`a`=? AND `b`=?"), or null when there is no condition. */
    public String getQuery() {
        if (conditions.isEmpty()) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        for (SQLCondition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append('`').append(condition.columnName()).append("`=?");
        }
        return query.toString();
    }

    public String[] getArgs() {
        if (conditions.isEmpty()) {
            return null;
        }
        String[] args = new String[conditions.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(conditions.get(i).value());
        }
        return args;
    }
}
