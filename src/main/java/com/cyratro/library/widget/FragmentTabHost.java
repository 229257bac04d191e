/*
 * Subclass of the support library FragmentTabHost that only forwards the layout constructor.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 以 Fragment 为内容的 TabHost，沿用 support 库的实现
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
