/*
 * Builds the presenter and model from the subclass's generic arguments and attaches them before
 * BaseActivity.onCreate, so initContent and afterInit can use them; the presenter is detached on
 * destroy.
 */
package com.cyratro.order.base;

import android.os.Bundle;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.library.util.ReflectUtil;

public abstract class BaseMvpActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity {
    public P presenter;
    public M model;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        //通过反射实例化presenter与model
        presenter = (P) ReflectUtil.getT(this, 0);
        // Index 0 and index 1 are the positions of P and M in the generic type arguments.
        model = (M) ReflectUtil.getT(this, 1);
        //传送关联Presenter和Model
        if (this instanceof BaseView) {
            // attach runs only when the activity also implements BaseView; otherwise the presenter
            // stays unattached.
            presenter.attach(this, model);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        //解除Presenter接口和View接口的引用
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }
}
