/*
 * Base for clickable text spans that draws its text in a fixed color with no underline; subclasses
 * supply onClick.
 */
package cc.orange.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ClicksSpans extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFFFF8300);
        ds.setUnderlineText(false);
    }
}
