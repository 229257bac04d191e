package com.cyratro.library.base;

/**
 * MVP 中 View 的标记接口，实现它的界面在创建时绑定 Presenter
 */
public interface BaseView {
}
