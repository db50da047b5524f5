/*
 * Two stacked TextViews: the content and a toggle link below it. setText first lays the text out
 * with no line limit so its real line count is known. A posted step then shows the link only when
 * that count passes six and applies the folded or expanded limit. Each tap on the link flips the
 * state and applies it again.
 */
package com.talvalor.carstore.view.colleagueView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvalor.carstore.R;

/**
 * Text cut to a few lines with a "全文" link that shows it all and a "收起" link that folds it again.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 6;
    private final TextView contentText;
    private final TextView textPlus;
    /**
     * Reset to false by every setText, so new text always starts folded.
     */
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setTextColor(context.getResources().getColor(R.color.Color3));
        textPlus = new TextView(context);
        textPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textPlus.setTextColor(context.getResources().getColor(R.color.themeColor));
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(v -> {
            expanded = !expanded;
            showState();
        });
        addView(contentText);
        addView(textPlus);
    }

    public void setText(CharSequence text) {
        expanded = false;
        // The limit is lifted before the text is set so the posted step counts every line, not at
        // most six.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        // Posted so it runs after layout, when getLineCount has a value. For example, 8 lines show
        // the link and fold to 6, while 4 lines hide the link.
        contentText.post(() -> {
            textPlus.setVisibility(contentText.getLineCount() > MAX_LINES ? VISIBLE : GONE);
            showState();
        });
    }

    private void showState() {
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(expanded ? "收起" : "全文");
    }
}
