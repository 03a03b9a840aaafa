/*
 * Static holder for one horizontal progress dialog. showHorizontalProgressDialog creates and
 * displays it, setProgress updates it, and cancel dismisses it and clears the reference.
 * setProgress needs a prior show, since it uses the stored dialog directly.
 */
package cc.orange.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class HProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void setProgress(int progress) {
        dialog.setProgress(progress);
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
