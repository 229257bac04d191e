package com.cyratro.library.widget.pulltorefresh;

/**
 * RefreshLayout 的下拉头要实现的接口。实现类须是 View，并有 public 的 (Context) 构造方法，
 * RefreshLayout 按 setDefaultHeader 给出的类名用反射创建它；它的高度就是触发刷新的下拉距离
 */
public interface RefreshHeader {
    /**
     * 下拉中（或回弹中）
     *
     * @param fraction 下拉距离与头部高度之比，不小于 1 时松手即刷新
     */
    void onPull(float fraction);

    /**
     * 开始刷新
     */
    void onRefreshing();

    /**
     * 刷新结束
     */
    void onFinish();
}
