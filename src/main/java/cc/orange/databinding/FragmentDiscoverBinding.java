/*
 * Holds typed references for the discover layout: two text tabs with their companion views, a
 * submit text, a title view and a ViewPager2. Three fields are plain View, so their exact subtypes
 * are not fixed here.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {

    @NonNull
    public final View discRel1;

    @NonNull
    public final View discRel2;

    @NonNull
    public final TextView discText1;

    @NonNull
    public final TextView discText2;

    @NonNull
    public final ViewPager2 discViewp;

    @NonNull
    public final View homeTitle;

    @NonNull
    public final TextView rlSubmit;

    /**
     * Assigns by position. discRel1 and discRel2 are both View, so swapping them would compile
     * without error.
     */
    protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View discRel1, View discRel2, TextView discText1, TextView discText2, ViewPager2 discViewp,
        View homeTitle, TextView rlSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discRel1 = discRel1;
        this.discRel2 = discRel2;
        this.discText1 = discText1;
        this.discText2 = discText2;
        this.discViewp = discViewp;
        this.homeTitle = homeTitle;
        this.rlSubmit = rlSubmit;
    }
}
