// Stand-in for LitePal (not served by any registry here): a query built by DataSupport.where/order.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    private String[] conditions;
    private String[] columns;
    private String orderBy;

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    /** The rows of the model's table that match, as models; empty when none does. */
    public <T> List<T> find(Class<T> modelClass) {
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = selection == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = DataSupport.database().query(modelClass.getSimpleName(), columns, selection,
                args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                models.add(DataSupport.toModel(cursor, modelClass));
            }
        }
        return models;
    }
}
