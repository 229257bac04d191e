// Stand-in for LitePal (org.litepal), which no registry serves: the query built by DataSupport.where(...).
package org.litepal.crud;

import java.util.List;

/**
 * 条件查询：where 条件、排序，find 取出对象
 */
public class ClusterQuery {

    String[] conditions;
    String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions, orderBy);
    }
}
