/*
 * Base presenter holding public model and view references; attach wires both in and then hands
 * control to the subclass's onStart hook.
 */
package com.cyratro.library.base;

/**
 * MVP 中 Presenter 的基类
 *
 * @param <M> Model
 * @param <V> View
 */
public abstract class BasePresenter<M, V> {

    public M model;
    public V view;

    /**
     * 关联 View 与 Model，然后调用 onStart
     */
    public void attach(V view, M model) {
        // Both fields are assigned before onStart runs, so onStart may already use view and model.
        this.view = view;
        this.model = model;
        onStart();
    }

    /**
     * 界面销毁时调用；请求在结束时自行释放订阅，迟到的结果仍交给原 View，不会空指针
     */
    public void detach() {
    }

    public abstract void onStart();
}
