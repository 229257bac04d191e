/*
 * Supplies a WheelView with its item texts, item count and initially selected index.
 */
package com.cyratro.library.widget.wheel;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {
    /**
     * 第 index 项的文字，越界时返回 null
     */
    String getItem(int index);

    int getItemsCount();

    /**
     * 初始选中项，-1 表示没有（此时选中第一项）
     */
    int getSelectedIndex();
}
