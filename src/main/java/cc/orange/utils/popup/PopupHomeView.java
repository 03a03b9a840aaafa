/*
 * Shows a centered popup that lists the entries of a MainPopuDataEntity in a three-column grid,
 * dims the host Activity while the popup is open, and reports clicks back through a PopuStatus
 * callback. The PopupWindow and its inflated view are kept in static fields and reused across
 * calls as long as the same Context is passed. Each call reapplies the window settings, shows the
 * popup, rebinds the list and the click listeners, and then calls popupShow. The context must be
 * an Activity, because it is cast to one to change the window alpha.
 */
package cc.orange.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;
import cc.orange.adapter.HomePopupAdapter;
import cc.orange.entity.MainPopuDataEntity;

/**
 * @Description 首页弹窗
 */
public class PopupHomeView {
    /**
     * Shared by every call and null until the first show; it is always assigned together with
     * contentView.
     */
    private static PopupWindow popupWindow;
    private static View contentView;
    private static HomePopupAdapter adapter;
    public static void showPopupwindow(Context context, MainPopuDataEntity mainPopuDataEntity, View anchor, PopuStatus status){
        // The || short-circuits, so contentView is read only after popupWindow exists, when it is
        // never null; a different Context inflates a fresh view and window.
        if(popupWindow==null||contentView.getContext()!=context){
            contentView = LayoutInflater.from(context).inflate(R.layout.item_popu_home, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Together with focusable and outside-touchable, this lets a touch outside the popup
        // dismiss it, which runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        //背景透明度
        backgroundAlpha(0.3f, (Activity) context);
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity to undo the 0.3 dim; the listener is replaced on every
                // call, so it always captures the latest context.
                backgroundAlpha(1f, (Activity) context);
            }
        });
        //设置View控件
        RecyclerView recyclerView = contentView.findViewById(R.id.home_popu_recycler1);
        RelativeLayout relativeLayout = contentView.findViewById(R.id.home_popu_text2);
        ImageView imageView = contentView.findViewById(R.id.home_popu_imgs2);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A new adapter is built on every call, so the grid shows only the latest entity's data.
        adapter = new HomePopupAdapter(mainPopuDataEntity.getData());
        recyclerView.setAdapter(adapter);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the background alpha through onDismiss before the
                // caller is told which control was tapped ("1" here, "2" for the image).
                popupWindow.dismiss();
                status.popupDismissClick1("1");
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                status.popupDismissClick1("2");
            }
        });
        // Runs after the popup is visible and wired up, so the caller can rely on its views being
        // bound.
        status.popupShow();
    }

    /**
     * Reads the window attributes, changes alpha and writes them back, because the change takes
     * effect only through setAttributes.
     */
    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    public interface PopuStatus{
        void popupDismissClick1(String type);
        void popupShow();
    }
}
