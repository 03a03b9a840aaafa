/*
 * Shows a bottom popup of extra actions for a post and reports back through PopuStatus. popupShow
 * runs right after the popup appears. Each button first dismisses the popup, then calls
 * popupDismissCancel with "1" for the hide option or "0" for cancel. Touching outside closes the
 * popup without any callback.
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

/**
 * @Description 动态更多操作弹窗
 */
public class PopupDiscoView {
    public static void showPopupwindow(Activity activity, View anchor, PopuStatus status) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_popu_disco, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty background drawable works with the outside-touchable flag so that touches
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.disco_popu_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                status.popupDismissCancel("1");
            }
        });
        contentView.findViewById(R.id.disco_popu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                status.popupDismissCancel("0");
            }
        });
        status.popupShow();
    }

    public interface PopuStatus {
        void popupShow();

        void popupDismissCancel(String data);
    }
}
