/*
 * Keeps RadioButtons nested anywhere inside this LinearLayout mutually exclusive. Each added
 * child's subtree is searched for RadioButtons, which get the shared childListener; that listener
 * records the checked id and unchecks the previous one, so check and clearCheck only change button
 * states and let the listener update checkedId.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套的单选组：RadioButton 可以放在子布局中，组内同时只有一个被选中
 */
public class NestRadioGroup extends LinearLayout {
    /**
     * NO_ID when nothing is checked; buttons need distinct ids because lookups go through
     * findViewById.
     */
    private int checkedId = View.NO_ID;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                int old = checkedId;
                checkedId = button.getId();
                // Unchecking the old button calls back here with isChecked false, but its id no
                // longer equals checkedId, so checkedId is kept.
                if (old != View.NO_ID && old != checkedId) {
                    setCheckedState(old, false);
                }
            } else if (button.getId() == checkedId) {
                checkedId = View.NO_ID;
            }
        }
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only buttons present in the child at this moment are hooked; buttons added to a nested
        // layout later are not tracked.
        hookRadioButtons(child);
    }

    private void hookRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // This replaces any listener the button already had.
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                // A button already checked, e.g. from XML, is recorded here and unchecks any
                // earlier checked one.
                childListener.onCheckedChanged(button, true);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookRadioButtons(group.getChildAt(i));
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void check(int id) {
        setCheckedState(id, true);
    }

    public void clearCheck() {
        if (checkedId != View.NO_ID) {
            setCheckedState(checkedId, false);
        }
    }

    private void setCheckedState(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }
}
