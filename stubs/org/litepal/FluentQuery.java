/*
 * Stand-in for LitePal, which is not served: a small ORM over android.database.sqlite, only the members the app calls.
 */
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

/**
 * A query being built by {@link LitePal#where}, {@link LitePal#order} or {@link LitePal#limit}.
 */
public class FluentQuery {
    private String[] conditions;
    private String order;
    private int limit = -1;
    private int offset = -1;

    /** First element: an SQL where-clause with ? placeholders; the rest: its arguments. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** An SQL order-by clause, such as "date desc". */
    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    /** The matching rows; an empty list when none match. */
    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, conditions, order, limit, offset);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Tables.find(modelClass, conditions, order, 1, offset);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
