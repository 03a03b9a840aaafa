/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 230 dp at
 * density 3 gives 690.5, which truncates to 690.
 */
package cc.orange.utils.emojis;

import android.content.res.Resources;

public class RongUtils {
    public static int dip2px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
