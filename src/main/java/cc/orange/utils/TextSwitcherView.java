/*
 * A TextSwitcher that cycles through a bound array of strings on a timer. bindData shows the first
 * entry, and startSwitch posts a runnable that advances the index and reposts itself every period.
 * Detaching from the window removes the runnable. bindData must run before startSwitch, which
 * reads texts.
 */
package cc.orange.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class TextSwitcherView extends TextSwitcher {
    private String[] texts;
    private int index;
    private long period;
    /**
     * The index wraps with the modulo, so with three texts the switcher shows entries 1, 2, 0, 1
     * and so on. The runnable is only posted when there are at least two texts.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % texts.length;
            setText(texts[index]);
            postDelayed(this, period);
        }
    };

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each child the switcher builds here is a single-line, end-ellipsized, vertically centred
        // TextView with a fixed colour and 14 sp text.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(0xFFFF8300);
            textView.setTextSize(14);
            return textView;
        });
    }

    public TextSwitcherView setInAnimation(int animRes) {
        setInAnimation(getContext(), animRes);
        return this;
    }

    public TextSwitcherView setOutAnimation(int animRes) {
        setOutAnimation(getContext(), animRes);
        return this;
    }

    public TextSwitcherView bindData(String[] texts) {
        this.texts = texts;
        index = 0;
        setCurrentText(texts.length > 0 ? texts[0] : "");
        return this;
    }

    public void startSwitch(long period) {
        this.period = period;
        // Removing first keeps a repeated startSwitch call from running two cycles at once.
        removeCallbacks(next);
        if (texts.length > 1) postDelayed(next, period);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the runnable would keep reposting itself to a view that is no longer shown.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
