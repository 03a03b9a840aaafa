/*
 * Declares the fifteen view fields of activity_main: one ViewPager2, four image views, four
 * RelativeLayouts and six text views. It also declares the static calls that return a binding for
 * that layout. The non-deprecated inflate and bind calls add DataBindingUtil's default component
 * and pass to the deprecated overloads. Those overloads either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing view tree. A concrete subclass supplies the
 * views through the protected constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor, and refers to the view with the
     * matching ID.
     */
    @NonNull
    public final TextView homeButtonLayout;

    @NonNull
    public final ViewPager2 homeFramel;

    @NonNull
    public final ImageView homeImg1;

    @NonNull
    public final ImageView homeImg2;

    @NonNull
    public final ImageView homeImg3;

    @NonNull
    public final ImageView homeImg4;

    @NonNull
    public final RelativeLayout homeRel1;

    @NonNull
    public final RelativeLayout homeRel2;

    @NonNull
    public final RelativeLayout homeRel3;

    @NonNull
    public final RelativeLayout homeRel4;

    @NonNull
    public final TextView homeText1;

    @NonNull
    public final TextView homeText2;

    @NonNull
    public final TextView homeText3;

    @NonNull
    public final TextView homeText3Num;

    @NonNull
    public final TextView homeText4;

    /**
     * Arguments are stored in the order given. The compiler cannot catch a swap between views of
     * the same type, such as homeText1 and homeText2, so a subclass must pass them in exactly this
     * order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView homeButtonLayout, ViewPager2 homeFramel, ImageView homeImg1, ImageView homeImg2,
        ImageView homeImg3, ImageView homeImg4, RelativeLayout homeRel1, RelativeLayout homeRel2,
        RelativeLayout homeRel3, RelativeLayout homeRel4, TextView homeText1, TextView homeText2,
        TextView homeText3, TextView homeText3Num, TextView homeText4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeButtonLayout = homeButtonLayout;
        this.homeFramel = homeFramel;
        this.homeImg1 = homeImg1;
        this.homeImg2 = homeImg2;
        this.homeImg3 = homeImg3;
        this.homeImg4 = homeImg4;
        this.homeRel1 = homeRel1;
        this.homeRel2 = homeRel2;
        this.homeRel3 = homeRel3;
        this.homeRel4 = homeRel4;
        this.homeText1 = homeText1;
        this.homeText2 = homeText2;
        this.homeText3 = homeText3;
        this.homeText3Num = homeText3Num;
        this.homeText4 = homeText4;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate calls above.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells the lookup which binding to build for the view. The cast holds only
        // when the view is the root of an activity_main layout.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
