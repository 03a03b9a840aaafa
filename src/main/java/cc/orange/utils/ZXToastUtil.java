/*
 * Shows short toasts through a static application context, which init must set before any
 * showToast call. Storing the application context keeps the static field from holding an activity.
 */
package cc.orange.utils;

import android.content.Context;
import android.widget.Toast;

public class ZXToastUtil {
    private static Context context;

    public static void init(Context context) {
        ZXToastUtil.context = context.getApplicationContext();
    }

    public static void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
