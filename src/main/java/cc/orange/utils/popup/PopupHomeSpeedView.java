/*
 * Shows a bottom popup with three choices and a cancel button. The popup is kept in a static field
 * so popDismiss can close it later. The choices report "1", "2" or "3" through popupDismissClick2
 * without closing, so the caller decides when to call popDismiss. Cancel closes the popup itself
 * and reports "0".
 */
package cc.orange.utils.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cc.orange.R;

public class PopupHomeSpeedView {
    /**
     * Holds only the most recently shown popup; calling popDismiss before any show throws a
     * NullPointerException.
     */
    private static PopupWindow popupWindow;

    public static void showPopupwindow(Activity activity, View anchor, PopuStatus status) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_popu_speed, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        int[] ids = {R.id.speed_popu_text1, R.id.speed_popu_text2, R.id.speed_popu_text3};
        for (int i = 0; i < ids.length; i++) {
            // A per-iteration copy of the option number, so each listener reports its own value:
            // index 0 reports "1".
            String type = String.valueOf(i + 1);
            contentView.findViewById(ids[i]).setOnClickListener(v -> status.popupDismissClick2(type));
        }
        contentView.findViewById(R.id.speed_popu_cancel).setOnClickListener(v -> {
            popDismiss();
            status.popupDismissCancel("0");
        });
        status.popupShow();
    }

    public static void popDismiss() {
        popupWindow.dismiss();
    }

    public interface PopuStatus {
        void popupDismissClick2(String type);

        void popupShow();

        void popupDismissCancel(String type);
    }
}
