// Stand-in for the smart-refresh library's SmartRefreshLayout (1.x API) over androidx SwipeRefreshLayout's pull.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;

    /**
     * Only the inflation constructor exists, whereas the library also has one taking just a
     * Context.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The pull shows SwipeRefreshLayout's own spinner; no header, footer or load-more gesture is offered.
    public void setRefreshHeader(View header) {
    }

    public void setRefreshFooter(View footer) {
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    }

    public void finishLoadMore(int delayed) {
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> {
            state = RefreshState.Refreshing;
            listener.onRefresh(this);
        });
    }

    public RefreshState getState() {
        return state;
    }

    public void finishRefresh() {
        state = RefreshState.None;
        setRefreshing(false);
    }

    public void finishRefresh(int delayed) {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishRefresh, delayed);
    }
}
