/*
 * Gives typed access to the four views of the message-list layout: a title, an empty-state
 * container, a list and a pull-to-refresh wrapper. The binding is created either by inflating that
 * layout or by wrapping a view that was already inflated from it. Every factory method ends in
 * data binding's inflateInternal or bind with the layout fixed to fragment_msg, so callers never
 * pass a layout id.
 */
package cc.orange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final RecyclerView msgRecycler;

  @NonNull
  public final SmartRefreshLayout smartRL;

  /**
   * Receives the four views already resolved by a subclass and stores them; the base constructor
   * keeps the binding component, the root and the count of observed fields.
   */
  protected FragmentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeTitle, LinearLayout llNone, RecyclerView msgRecycler,
      SmartRefreshLayout smartRL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTitle = homeTitle;
    this.llNone = llNone;
    this.msgRecycler = msgRecycler;
    this.smartRL = smartRL;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, null, false, component);
  }

  public static FragmentMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_msg; the cast relies on the library returning a
    // binding of this type for that layout id.
    return (FragmentMsgBinding)bind(component, view, R.layout.fragment_msg);
  }
}
