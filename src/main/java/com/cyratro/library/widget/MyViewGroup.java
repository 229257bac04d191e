/*
 * Arranges visible children left to right and wraps to a new row when the running width passes the
 * group's width, like a simple flow layout. onMeasure and onLayout repeat the same wrapping walk,
 * so the height found from the rows matches where children are placed; gone children take no
 * space.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MyViewGroup extends ViewGroup{

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = 0;
        int right = 0;
        int bottom = 0;
        int childCount  = getChildCount();
        for(int i = 0;i < childCount; i++){
            View child = getChildAt(i);
            if(child.getVisibility() == View.GONE){
                continue;
            }
            // Both specs are 0, which is unspecified mode with size 0, so each child reports its
            // natural size whatever the parent's width.
            child.measure(0,0);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            right += w;
            bottom = rows *h +h;
            // The wrap check runs after w is added: with width 300 and three 120-wide children,
            // right goes 120, 240, 360, so the third child starts row 1 with right = 120.
            if(right > width){
                rows = rows +1;
                bottom = rows * h + h;
                right = w;
            }
        }
        setMeasuredDimension(width,bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r-l;
        int rows = 0;
        int right = 0;
        int bottom = 0;
        for (int i =0;i<childCount;i++){
            View child = getChildAt(i);
            if(child.getVisibility() == View.GONE){
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            right += w;
            bottom = rows*h+h;
            if(right>width){
                rows =rows+1;
                bottom = rows*h + h;
                right = w;
            }

            child.layout(right-w,bottom-h,right,bottom);
        }
    }
}
