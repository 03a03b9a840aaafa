// Stand-in for the app's utility module's screen helper.
package demo.smart.access.xutlis.util;

import android.content.res.Resources;

public class ZXScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
