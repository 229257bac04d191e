/*
 * Measures an expandable list at its full content height so it can sit inside a ScrollView, which
 * then does all the scrolling.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 解决ScrollView和ExpandableListView嵌套显示问题
 * 
 */
public class ScrollViewExpandableListView extends ExpandableListView {

	public ScrollViewExpandableListView(Context context) {
		super(context);
	}

	public ScrollViewExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height, still within the spec's size bits, makes the list measure all its
		// rows rather than only the parent's height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
