/*
 * Edit text with a static helper that walks a string one code point at a time and reports whether
 * any character falls in the emoji ranges it checks.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框
 */
public class StrengEditText extends AppCompatEditText {

    public StrengEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字中含有表情符号时返回 true（调用方据此拒绝输入）
     */
    public static boolean containsEmoji(String text) {
        // The loop advances by code point, so a surrogate pair is tested as one character.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Matches U+1F000 and above, the U+2600–U+27BF symbol blocks, and the variation
            // selector U+FE0F.
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
