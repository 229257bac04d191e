/*
 * Dismisses the dialog on a right-going, mostly horizontal fling. Every touch reaching the
 * dialog's window goes through a GestureDetector before normal dispatch.
 */
package com.cyratro.library.widget.swipeLayout;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 可划走的对话框：在对话框上快速向右划即关闭（适合靠右显示的侧边面板）
 */
public class SwipeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is checked because it can be null. The fling must go right, and its
                // horizontal speed must be more than twice the vertical: vx 1200 and vy 500
                // dismiss, because 1200 > 1000.
                if (e1 != null && e2.getX() > e1.getX() && Math.abs(velocityX) > Math.abs(velocityY) * 2) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // The detector sees every event before the children, and the normal dispatch
                // result is returned unchanged, so the children still get all their touches.
                detector.onTouchEvent(ev);
                return super.dispatchTouchEvent(ev);
            }
        };
    }
}
