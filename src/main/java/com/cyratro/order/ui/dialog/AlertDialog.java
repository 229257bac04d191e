/*
 * Builds a modal dialog in one of three layouts, chosen by the int type passed to newInstance: 1
 * shows a single alert button, 2 shows negative and positive buttons, and 3 shows a progress bar
 * together with the alert button. The with and set*Style methods only store text, Gravity values
 * and color resource IDs in fields. Nothing reaches the views until onCreate inflates the layout,
 * binds it through ButterKnife and runs updateViews. For that reason every builder call must come
 * before showDialog, and setProgress only works after it. Button taps go to the registered
 * listener, or dismiss the dialog when no listener is set.
 */
package com.cyratro.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.widget.NumberProgressBar;
import com.cyratro.order.R;

/**
 * usage template:
 * <pre>
 *     AlertDialog.newInstance(context, type)
 *     .withTitle("title")
 *     .withContent("content", gravity, colorRes)
 *     .withPositive("positive")  // for choice
 *     .withNegative("negative")  // for choice
 *     .withAlert("alert")        // for alert
 *     .setDismissible(false)
 *     .setChoiceListener(choiceListener)  // OnChoiceClickListener
 *     .setAlertListener(alertListener)    // OnAlertClickListener
 *     .showDialog();
 * </pre>
 */
public class AlertDialog extends Dialog implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until the dialog is
     * first shown.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_interval)
    View viewInterval;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.psb_progressbar)
    NumberProgressBar psbProgressbar;
    @BindView(R.id.ll_progressbar)
    LinearLayout llProgressbar;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.btn_alert)
    Button btnAlert;
    @BindView(R.id.ll_alert)
    LinearLayout llAlert;
    @BindView(R.id.btn_negative)
    TextView btnNegative;
    @BindView(R.id.btn_positive)
    TextView btnPositive;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    private Context context;

    private CharSequence title;
    /**
     * Title alignment as a Gravity value; it is read only when title is non-null, and every title
     * setter also sets it.
     */
    int titleGravity;
    /**
     * Starts as left alignment, but both content setters overwrite it.
     */
    int contentGravity = Gravity.LEFT;
    /**
     * Color fields hold resource IDs that are resolved through getResources().getColor when
     * applied; 0 keeps the color defined in the layout.
     */
    int titleColor;

    private CharSequence content;
    int contentColor;
    /**
     * Text size in sp; 0 keeps the layout's size, and withContent always passes 0.
     */
    float contentTextSize;

    private CharSequence alertText;
    int alertColor;

    private CharSequence positiveText;
    int positiveColor;

    private CharSequence negativeText;
    int negativeColor;

    /**
     * Layout selector: 1 alert, 2 choice, 3 progress. Any other value matches no branch in
     * updateViews, so the button rows keep their visibility from the layout.
     */
    private int type;

    private OnChoiceClickListener choiceListener;
    private OnAlertClickListener alertListener;

    /**
     * Returns true for a back press that is not a key repeat, so the press is consumed and the
     * dialog stays. It is installed only by setDismissible(false).
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        }
    };


    /**
     * 创建对话框
     *
     * @param context 上下文
     * @param type    类型
     */
    private AlertDialog(Context context, int type) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.type = type;
    }

    /**
     * The only way to create the dialog, since the constructor is private; it returns an instance
     * that is not yet shown, ready for the builder chain.
     */
    public static AlertDialog newInstance(Context mContext, int type) {
        return new AlertDialog(mContext, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife.bind looks views up by ID, and
        // updateViews needs the bound fields.
        setContentView(R.layout.dialog_alert);
        ButterKnife.bind(this);
        updateViews();
    }

    /**
     * 更新显示
     */
    private void updateViews() {
        // Click handlers are attached to all three buttons whatever the type; a hidden button
        // simply receives no taps.
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnAlert.setOnClickListener(this);
        // A null title leaves the title row as the layout defines it; a shown title also hides
        // viewInterval.
        if (title != null) {
            llTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            // 设置对齐
            tvTitle.setGravity(titleGravity);
            viewInterval.setVisibility(View.GONE);
            if (titleColor != 0)
                tvTitle.setTextColor(context.getResources().getColor(titleColor));
        }
        // Content is skipped when null; in type 3 the content row is hidden further down, so
        // content set on a progress dialog never shows.
        if (content != null) {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            // 设置对齐
            tvContent.setGravity(contentGravity);
            if (contentColor != 0)
                tvContent.setTextColor(context.getResources().getColor(contentColor));
            // COMPLEX_UNIT_SP makes the stored size follow the user's font scale, so 14 becomes
            // 14sp.
            if (contentTextSize != 0) tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
        switch (type) {
            //提示
            case 1:
                llAlert.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llChoice.setVisibility(View.GONE);
                // Without alertText the button keeps the layout's label, and alertColor is ignored
                // as well, because the color check is nested inside.
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0) {
                        btnAlert.setTextColor(context.getResources().getColor(alertColor));
                    }
                }
                break;
            //选择
            case 2:
                llChoice.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.GONE);
                llAlert.setVisibility(View.GONE);
                if (positiveText != null) {
                    btnPositive.setText(positiveText);
                    if (positiveColor != 0) {
                        btnPositive.setTextColor(context.getResources().getColor(positiveColor));
                    }
                }
                if (negativeText != null) {
                    btnNegative.setText(negativeText);
                    if (negativeColor != 0) {
                        btnNegative.setTextColor(context.getResources().getColor(negativeColor));
                    }
                }
                break;
            //进度
            case 3:
                // Progress mode reuses the alert row, so alertText, alertColor and alertListener
                // apply here too.
                llProgress.setVisibility(View.VISIBLE);
                llProgressbar.setVisibility(View.VISIBLE);
                llAlert.setVisibility(View.VISIBLE);
                llChoice.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                psbProgressbar.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {});
                if (alertText != null) {
                    btnAlert.setText(alertText);
                    if (alertColor != 0) {
                        btnAlert.setTextColor(context.getResources().getColor(alertColor));
                    }
                }
                break;
        }
    }

    /**
     * 设置标题，左对齐
     *
     * @param title 标题
     * @return 当前对话框
     */
    public AlertDialog withTitle(CharSequence title) {
        // Same as setTitleStyle with left alignment and color 0, which keeps the layout's title
        // color.
        return setTitleStyle(title, Gravity.LEFT, 0);
    }

    /**
     * 设置标题和对齐方式
     *
     * @param title  标题
     * @param align  标题对齐方式(Gravity)
     * @param colorRes 标题颜色
     * @return 当前对话框
     */
    public AlertDialog setTitleStyle(CharSequence title, int align, int colorRes) {
        // Only stores the values; a null title does not hide anything, it just leaves the title
        // row in its layout state.
        this.titleColor = colorRes;
        // 设置对齐
        titleGravity = align;
        this.title = title;
        return this;
    }

    /**
     * @param content      内容
     * @param align        对齐方式(Gravity)
     * @param contentColor 内容颜色
     */
    public AlertDialog withContent(CharSequence content, int align, int contentColor) {
        // Passes text size 0, so the layout's size is kept; the color argument is a resource ID
        // like contentColorRes.
        return setContentStyle(content, align, contentColor, 0);
    }

    /**
     * @param content         内容
     * @param align           对齐方式(Gravity)
     * @param contentColorRes 内容颜色
     * @param contentTextSize 文字大小
     */
    public AlertDialog setContentStyle(CharSequence content, int align, int contentColorRes, float contentTextSize) {
        this.contentColor = contentColorRes;
        // 设置对齐
        contentGravity = align;
        this.content = content;
        this.contentTextSize = contentTextSize;
        return this;
    }

    public AlertDialog withPositive(CharSequence positive) {
        // Delegates with color 0, so the positive button keeps its layout color.
        return setPositiveStyle(positive, 0);
    }

    public AlertDialog setPositiveStyle(CharSequence positive, int colorRes) {
        this.positiveColor = colorRes;
        this.positiveText = positive;
        return this;

    }

    public AlertDialog withNegative(CharSequence negative) {
        // Delegates with color 0, so the negative button keeps its layout color.
        return setNegativeStyle(negative, 0);
    }

    /**
     * color is a resource ID, resolved later in updateViews.
     */
    public AlertDialog setNegativeStyle(CharSequence negative, int color) {
        this.negativeColor = color;
        this.negativeText = negative;
        return this;
    }

    public AlertDialog withAlert(CharSequence alert) {
        // Delegates with color 0, so the alert button keeps its layout color.
        return setAlertStyle(alert, 0);
    }

    public AlertDialog setAlertStyle(CharSequence alert, int color) {
        this.alertColor = color;
        this.alertText = alert;
        return this;
    }

    /**
     * 设置点击空白区域能否退出
     *
     * @param canDismiss
     * @return
     */
    public AlertDialog setDismissible(boolean canDismiss) {
        // false blocks back and outside touches. true leaves any key listener already set in
        // place.
        setCancelable(canDismiss);
        setCanceledOnTouchOutside(canDismiss);
        if (!canDismiss) setOnKeyListener(keyListener);
        return this;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // psbProgressbar is bound in onCreate, so this works only after showDialog; before that
        // the field is null.
        psbProgressbar.setProgress(progress);
    }

    /**
     * 显示
     */
    public AlertDialog showDialog() {
        // The first show triggers onCreate, which applies all stored builder values to the views.
        super.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // A listener replaces the default behavior: when one is set, the dialog is not dismissed
        // automatically, so the listener has to call dismiss itself.
        switch (v.getId()) {
            case R.id.btn_negative:
                if (choiceListener != null) choiceListener.onNegativeClick(this); else dismiss();
                break;
            case R.id.btn_positive:
                if (choiceListener != null) choiceListener.onPositiveClick(this); else dismiss();
                break;
            case R.id.btn_alert:
                if (alertListener != null) alertListener.onAlertClick(this); else dismiss();
                break;
        }
    }

    /**
     * 事件处理
     */
    public interface OnChoiceClickListener {
        /**
         * Each callback receives the dialog, so the handler can dismiss it or keep it open.
         */
        void onNegativeClick(AlertDialog dialog);

        void onPositiveClick(AlertDialog dialog);
    }

    public interface OnAlertClickListener {
        void onAlertClick(AlertDialog dialog);
    }

    /**
     * 事件监听器
     *
     * @param choiceListener
     */
    public AlertDialog setChoiceListener(OnChoiceClickListener choiceListener) {
        // Passing null restores dismiss-on-tap for both choice buttons.
        this.choiceListener = choiceListener;
        return this;
    }


    /**
     * 事件监听器
     * @param alertListener
     */
    public AlertDialog setAlertListener(OnAlertClickListener alertListener) {
        // Serves type 1 and type 3, since both show the alert button.
        this.alertListener = alertListener;
        return this;
    }
}
