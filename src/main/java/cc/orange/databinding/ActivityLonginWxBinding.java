/*
 * Declares the view fields of the activity_longin_wx layout and the static ways to get a binding
 * for it. The three-argument and one-argument inflate calls and the one-argument bind pass
 * DataBindingUtil's default component to their deprecated overloads, which do the work. inflate
 * builds the layout through ViewDataBinding.inflateInternal, and bind wraps a view tree that
 * already exists. A concrete subclass fills the fields through the protected constructor.
 */
package cc.orange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.orange.R;

public abstract class ActivityLonginWxBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, and refers to the view with the
     * matching ID.
     */
    @NonNull
    public final TextView loginClick;

    @NonNull
    public final TextView loginClick1;

    @NonNull
    public final ImageView loginClick3;

    @NonNull
    public final ImageView loginImg1;

    @NonNull
    public final ImageView loginImg2;

    @NonNull
    public final ImageView loginImg3;

    @NonNull
    public final TextView loginText1;

    @NonNull
    public final RelativeLayout msgaRel5;

    /**
     * _localFieldCount is the number of observed local fields and goes to the base class
     * unchanged. The views are stored in the order given, so callers must match this parameter
     * order.
     */
    protected ActivityLonginWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView loginClick, TextView loginClick1, ImageView loginClick3, ImageView loginImg1,
        ImageView loginImg2, ImageView loginImg3, TextView loginText1, RelativeLayout msgaRel5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginClick = loginClick;
        this.loginClick1 = loginClick1;
        this.loginClick3 = loginClick3;
        this.loginImg1 = loginImg1;
        this.loginImg2 = loginImg2;
        this.loginImg3 = loginImg3;
        this.loginText1 = loginText1;
        this.msgaRel5 = msgaRel5;
    }

    @NonNull
    public static ActivityLonginWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLonginWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_longin_wx, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLonginWxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLonginWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_longin_wx, null, false, component);
    }

    @NonNull
    public static ActivityLonginWxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLonginWxBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells the lookup which binding to build for the view. The cast holds only
        // when the view is the root of an activity_longin_wx layout.
        return (ActivityLonginWxBinding)bind(component, view, R.layout.activity_longin_wx);
    }
}
