/*
 * Stores one search entry as a LitePal row. Extending DataSupport gives it LitePal's save, update
 * and delete operations, with its string fields as the stored columns.
 */
package com.cyratro.order.entity;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史（LitePal 保存）
 */
public class SearchHistoryData extends DataSupport {

    private String history_name;
    private String history_user;
    /**
     * The date is kept as a string, so any ordering by it compares text, not time.
     */
    private String history_date;

    public String getHistory_name() {
        return history_name;
    }

    public void setHistory_name(String history_name) {
        this.history_name = history_name;
    }

    public void setHistory_user(String history_user) {
        this.history_user = history_user;
    }

    public String getHistory_date() {
        return history_date;
    }

    public void setHistory_date(String history_date) {
        this.history_date = history_date;
    }
}
