/*
 * Holds typed references for a list screen: a refresh layout, the RecyclerView inside it, and a
 * LinearLayout for the empty state. All three are set once by the constructor.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDiscover1Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llNone;

    @NonNull
    public final SmartRefreshLayout smartRL;

    @NonNull
    public final RecyclerView strollFrame;

    protected FragmentDiscover1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llNone, SmartRefreshLayout smartRL, RecyclerView strollFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNone = llNone;
        this.smartRL = smartRL;
        this.strollFrame = strollFrame;
    }
}
