/*
 * Holds typed references for the chat friend list layout: a refresh container, two lists, a
 * recommendation row, and an empty-state frame. The frame wraps a nested layout_empty binding,
 * which is kept as a binding object rather than a view.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentChatFriendItem0Binding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptyBinding includeEmpty;

    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final RecyclerView rvBottomItem;

    @NonNull
    public final RecyclerView rvTopItem;

    @NonNull
    public final SmartRefreshLayout smartRL;

    @NonNull
    public final FrameLayout viewEmpty;

    /**
     * Assigns the parameters by position, so a subclass must pass both RecyclerViews in this exact
     * order: bottom first, then top.
     */
    protected FragmentChatFriendItem0Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutEmptyBinding includeEmpty, LinearLayout llRecommend, RecyclerView rvBottomItem,
        RecyclerView rvTopItem, SmartRefreshLayout smartRL, FrameLayout viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.llRecommend = llRecommend;
        this.rvBottomItem = rvBottomItem;
        this.rvTopItem = rvTopItem;
        this.smartRL = smartRL;
        this.viewEmpty = viewEmpty;
    }
}
