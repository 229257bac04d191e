/*
 * Builds a loading dialog from the dialog_loading layout with an optional message, and lets
 * callers show, dismiss and query it. All setup happens once in the constructor, so one instance
 * can be shown and dismissed repeatedly.
 */
package com.cyratro.order.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.order.R;

public class LoadingDialog {

    private Dialog dialog;
    private MaterialProgressBar progressBar;

    public LoadingDialog(Context context, int resId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        progressBar = view.findViewById(R.id.pb_loading);
        TextView loadView = view.findViewById(R.id.tv_load_text);
        // A resId of 0 means no message: the text view is set to GONE, so it takes no space
        // instead of leaving an empty line.
        if (resId != 0) {
            loadView.setVisibility(View.VISIBLE);
            loadView.setText(resId);
        } else {
            loadView.setVisibility(View.GONE);
        }
        dialog = new Dialog(context, R.style.LoadingDialogNoShadow);
        // Only outside touches are blocked from closing it; other ways of cancelling are not
        // changed here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing guard makes dismiss a no-op on a dialog that is not currently shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
