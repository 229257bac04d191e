/*
 * Wraps a CountDownTimer around a button: start disables it, each tick shows the whole seconds
 * left, and the finish restores the text captured at construction and enables it again.
 */
package com.cyratro.library.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 按钮倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复原文字并可点
 */
public class CountDownHelper {

    private final Button button;
    private final CharSequence originText;
    private final CountDownTimer timer;

    /**
     * @param button   倒计时的按钮
     * @param totalSec 总秒数
     * @param stepSec  间隔秒数
     */
    public CountDownHelper(Button button, int totalSec, int stepSec) {
        this.button = button;
        // Captured once here, so a text set on the button after construction is replaced when the
        // countdown ends.
        this.originText = button.getText();
        // 多加半个间隔，让第一次 onTick 显示整秒数
        timer = new CountDownTimer(totalSec * 1000L + 500, stepSec * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                button.setText(originText);
                button.setEnabled(true);
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }
}
