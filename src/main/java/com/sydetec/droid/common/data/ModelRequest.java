package com.sydetec.droid.common.data;

import com.sydetec.core.db.Condition;

import java.util.List;

/**
 * A request for stored records of one model type, handed to the repository's load, fetch,
 * findOne, query and count. The model instance names the type (and table) asked for; the
 * conditions narrow the rows and the order sorts them. Null conditions mean every row, a null
 * order the store's own order.
 */
public class ModelRequest<T> {
    private final T model;
    private final List<Condition> conditions;
    private final String orderBy;

    public ModelRequest(T model, List<Condition> conditions, String orderBy) {
        this.model = model;
        this.conditions = conditions;
        this.orderBy = orderBy;
    }

    public T getModel() {
        return model;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
