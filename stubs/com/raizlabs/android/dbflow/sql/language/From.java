// Stand-in for DBFlow 2.x From/Where: where(...) and and(...) add conditions, queryList() loads
// the matching rows through the model's adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.util.List;

public class From<T> {

    private final ConditionQueryBuilder<T> where;

    From(Class<T> table) {
        where = new ConditionQueryBuilder<T>(table);
    }

    public From<T> where(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> and(SQLCondition condition) {
        where.and(condition);
        return this;
    }

    public List<T> queryList() {
        return FlowManager.getModelAdapter(where.getTableClass()).query(where.getQuery(), where.getArgs());
    }
}
