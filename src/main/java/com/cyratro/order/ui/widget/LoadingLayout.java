/*
 * Inflates a status panel into itself that switches between a spinning loading view, an error or
 * empty view with an icon, a message and two optional action buttons, and a fully hidden state.
 * XML attributes preset the error icon, message and button texts, and the setters can later
 * override them. Button clicks are routed through onClick to whichever negative or positive
 * listener is registered at that moment. The panel starts hidden, so callers must call setStatue
 * before anything is visible.
 */
package com.cyratro.order.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.order.R;

public class LoadingLayout extends LinearLayout implements View.OnClickListener {

    private ImageView loadingIcon;
    private TextView loadingText;
    private ImageView errorIcon;
    private LinearLayout loadingContainer;
    private RelativeLayout errorContainer;
    private Button negativeButton;
    private Button positiveButton;
    private TextView errorText;

    private Animation loadingAnimation;

    private View rootView;

    private String errorMessage;
    private String negativeText;
    private String positiveText;
    private int errorImage;

    private NegativeActionListener negativeListener;
    private PositiveActionListener positiveListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views directly as children of this
        // LinearLayout, so the lookups below search those children.
        rootView = inflater.inflate(R.layout.layout_loading, this);

        loadingIcon = rootView.findViewById(R.id.iv_loading);
        loadingText = rootView.findViewById(R.id.tv_loading);
        errorIcon = rootView.findViewById(R.id.iv_error);
        loadingContainer = rootView.findViewById(R.id.ll_loading);
        errorContainer = rootView.findViewById(R.id.rl_error);
        negativeButton = rootView.findViewById(R.id.btn_action_negative);
        positiveButton = rootView.findViewById(R.id.btn_action_positive);
        errorText = rootView.findViewById(R.id.tv_error);

        // Values come from the view's XML attributes, then from the theme style named by
        // defStyleAttr; any that are still missing fall back to the defaults given in the reads
        // below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, 0);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_footer_loading);

        // Without the attribute, the error icon falls back to ic_product_list_null, so errorImage
        // is normally non-zero and the icon gets set below.
        errorImage = a.getResourceId(R.styleable.LoadingLayout_loadingErrorImage, R.mipmap.ic_product_list_null);
        errorMessage = a.getString(R.styleable.LoadingLayout_loadingErrorMessage);
        negativeText = a.getString(R.styleable.LoadingLayout_loadingNegativeText);
        positiveText = a.getString(R.styleable.LoadingLayout_loadingPositiveText);

        // The TypedArray must be recycled after use; every value needed has already been copied
        // into fields by this point.
        a.recycle();

        // Null checks keep the layout's own default texts when an attribute was not given.
        if (errorMessage != null) {
            errorText.setText(errorMessage);
        }
        if (errorImage != 0) {
            errorIcon.setImageResource(errorImage);
        }
        if (negativeText != null) {
            negativeButton.setText(negativeText);
        }
        if (positiveText != null) {
            positiveButton.setText(positiveText);
        }

        errorContainer.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // Any state other than 0, 1 or 2 hides the panel, so the view stays invisible until a
        // caller picks a state.
        setStatue(3);
    }

    /**
     * 设置各种状态
     *
     * @param state 0 加载, 1 错误, 2 空, 其他 隐藏
     */
    public void setStatue(int state) {
        // Each branch sets the visibility of the containers and the icon explicitly, so switching
        // from any state to any other state leaves no view from the previous state showing.
        if (state == 0) {
            //加载视图
            errorContainer.setVisibility(GONE);
            loadingContainer.setVisibility(VISIBLE);
            loadingIcon.setVisibility(VISIBLE);
            // The animation restarts from its beginning every time state 0 is set.
            loadingIcon.startAnimation(loadingAnimation);
            this.setVisibility(VISIBLE);
        } else if (state == 1) {
            //错误视图
            loadingIcon.setAnimation(null);
            // The animation was cleared just above so the hidden icon does not keep a running
            // spinner attached.
            loadingIcon.setVisibility(GONE);
            errorContainer.setVisibility(VISIBLE);
            loadingContainer.setVisibility(GONE);
            this.setVisibility(VISIBLE);
        } else if (state == 2) {
            //空视图
            loadingIcon.setAnimation(null);
            // The empty state uses exactly the same views as the error state; the two can only
            // look different through the text and image set with showError.
            loadingIcon.setVisibility(GONE);
            errorContainer.setVisibility(VISIBLE);
            loadingContainer.setVisibility(GONE);
            this.setVisibility(VISIBLE);
        } else {
            //隐藏视图
            loadingIcon.setAnimation(null);
            loadingIcon.setVisibility(GONE);
            // The hidden state leaves the inner containers as they were; the next visible state
            // sets them again.
            this.setVisibility(GONE);
        }
    }

    /**
     * 自定义加载文本
     *
     * @param message
     */
    public void setLoadingText(String message) {
        // A null message leaves the current loading text unchanged.
        if (message != null) {
            loadingText.setText(message);
        }
    }

    /**
     * 设置错误描述和图片
     *
     * @param message
     * @param imageRes
     */
    public void showError(String message, int imageRes) {
        // Both arguments must be usable: if the message is null or imageRes is 0, neither the text
        // nor the icon changes.
        if (message != null && imageRes != 0) {
            errorText.setText(message);
            errorIcon.setImageResource(imageRes);
        }
    }

    /**
     * 默认的左边Action事件
     *
     * @param action
     */
    public void setActionNegativeButton(String action) {
        // A null listener keeps any negative listener registered earlier, so this call only
        // changes the label and visibility.
        setNegativeAction(action, null);
    }

    /**
     * 默认的右边Action事件
     *
     * @param action
     */
    public void setActionPositiveButton(String action) {
        setPositiveAction(action, null);
    }

    /**
     * 自定义左边Action事件
     *
     * @param action
     * @param listener
     */
    public void setNegativeAction(String action, NegativeActionListener listener) {
        // A null action hides the button, and a non-null one shows it with that label. The
        // listener is replaced only when it is non-null, so this method never clears an existing
        // one.
        if (null != action) {
            negativeButton.setVisibility(VISIBLE);
            negativeButton.setText(action);
            if (listener != null) {
                negativeListener = listener;
            }
        } else {
            negativeButton.setVisibility(GONE);
        }
    }

    /**
     * 自定义右边Action事件
     *
     * @param action
     * @param listener
     */
    public void setPositiveAction(String action, PositiveActionListener listener) {
        // Same rules as setNegativeAction, applied to the positive button and its listener.
        if (null != action) {
            positiveButton.setVisibility(VISIBLE);
            positiveButton.setText(action);
            if (listener != null) {
                positiveListener = listener;
            }
        } else {
            positiveButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the matching listener; a button with no listener ignores the
        // click.
        switch (v.getId()) {
            case R.id.btn_action_negative:
                //点击negativeAction
                if (negativeListener != null) {
                    negativeListener.onAction();
                }
                break;
            case R.id.btn_action_positive:
                //点击positiveAction
                if (positiveListener != null) {
                    positiveListener.onAction();
                }
                break;
        }
    }

    ////////////////////自定义事件监听/////////////////////////
    public void setOnActionNegativeListener(NegativeActionListener listener) {
        // Unlike setNegativeAction, this assigns directly, so passing null removes the listener.
        this.negativeListener = listener;
    }

    public void setOnActionPositiveListener(PositiveActionListener listener) {
        this.positiveListener = listener;
    }

    /**
     * Callback for the negative (left) action button; the positive button uses
     * PositiveActionListener.
     */
    public interface NegativeActionListener {
        void onAction();
    }

    public interface PositiveActionListener {
        void onAction();
    }

}
