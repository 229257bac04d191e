/*
 * Indeterminate ProgressBar using the platform default progress style.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 不确定进度的圆形加载指示
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        // Instances made in code go through the layout constructor with no attributes.
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
