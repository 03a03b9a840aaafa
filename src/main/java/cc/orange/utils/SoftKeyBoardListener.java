/*
 * Watches the window's visible frame on every global layout pass. It reports the soft keyboard
 * opening or closing when the frame height jumps by more than 200 px between two passes.
 */
package cc.orange.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View decor = activity.getWindow().getDecorView();
        int[] lastHeight = {0};
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decor.getWindowVisibleDisplayFrame(r);
            // A shrink gives a positive diff: 470 to 170 gives 300, which is reported as shown.
            // The first pass only records the height, because lastHeight starts at 0.
            int diff = lastHeight[0] - r.height();
            if (lastHeight[0] != 0 && diff > 200) {
                listener.keyBoardShow(diff);
            } else if (lastHeight[0] != 0 && diff < -200) {
                listener.keyBoardHide(-diff);
            }
            lastHeight[0] = r.height();
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
