/*
 * Holds typed references for the home layout: three clickable rows, each with its own text and tab
 * view, an image, a scroll container, a title, a TextSwitcherView and a RecyclerView. The
 * constructor sets every field once.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.utils.TextSwitcherView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout homeFragText1;

    @NonNull
    public final RelativeLayout homeFragText2;

    @NonNull
    public final RelativeLayout homeFragText3;

    @NonNull
    public final TextView homeFragText4;

    @NonNull
    public final ImageView homeFrgImg2;

    @NonNull
    public final RecyclerView homeHfRecycler;

    @NonNull
    public final TextView homeHfText1;

    @NonNull
    public final TextSwitcherView homeHfText12;

    @NonNull
    public final TextView homeHfText2;

    @NonNull
    public final TextView homeHfText3;

    @NonNull
    public final LinearLayout homeScroll;

    @NonNull
    public final TextView homeTitle;

    @NonNull
    public final View homeUi2Tab1;

    @NonNull
    public final View homeUi2Tab2;

    @NonNull
    public final View homeUi2Tab3;

    /**
     * Fifteen positional parameters. A subclass must keep this order exactly, because many
     * neighbours share a type, such as the three RelativeLayouts and the three tab Views.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout homeFragText1, RelativeLayout homeFragText2, RelativeLayout homeFragText3,
        TextView homeFragText4, ImageView homeFrgImg2, RecyclerView homeHfRecycler,
        TextView homeHfText1, TextSwitcherView homeHfText12, TextView homeHfText2,
        TextView homeHfText3, LinearLayout homeScroll, TextView homeTitle, View homeUi2Tab1,
        View homeUi2Tab2, View homeUi2Tab3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFragText1 = homeFragText1;
        this.homeFragText2 = homeFragText2;
        this.homeFragText3 = homeFragText3;
        this.homeFragText4 = homeFragText4;
        this.homeFrgImg2 = homeFrgImg2;
        this.homeHfRecycler = homeHfRecycler;
        this.homeHfText1 = homeHfText1;
        this.homeHfText12 = homeHfText12;
        this.homeHfText2 = homeHfText2;
        this.homeHfText3 = homeHfText3;
        this.homeScroll = homeScroll;
        this.homeTitle = homeTitle;
        this.homeUi2Tab1 = homeUi2Tab1;
        this.homeUi2Tab2 = homeUi2Tab2;
        this.homeUi2Tab3 = homeUi2Tab3;
    }
}
