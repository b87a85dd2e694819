/*
 * Wraps a single TextView created in code and builds its text by replacing it or appending to it.
 */
package com.dorvifen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClickShowMoreLayout extends LinearLayout {
    private final TextView textView;

    public ClickShowMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void setText(String text) {
        // Replaces everything appended so far.
        textView.setText(text);
    }

    /**
     * Appends only the content; name and context are not read.
     */
    public void addTextNoSee(String name, String content, Context context) {
        textView.append(content);
    }

    public void addTextHasSee(String name, String content, Context context) {
        // Appends the content, then a blue suffix; the color span covers only that suffix, so
        // earlier text keeps its color.
        textView.append(content);
        SpannableString see = new SpannableString(" 查看");
        see.setSpan(new ForegroundColorSpan(Color.BLUE), 0, see.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(see);
    }
}
