/*
 * Binds the main activity layout. It finds fifteen views by id plus the root in one pass, hands
 * them to the parent as typed fields, and then keeps only a dirty flag. With no variables or
 * observable fields, binding work is just setting and clearing that flag: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // sViewsWithIds maps each view id to its slot in the bindings array. Slot 0 is the root,
        // so the ids use slots 1 to 15. There are no included layouts, so sIncludes stays null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_framel, 1);
        sViewsWithIds.put(R.id.home_button_layout, 2);
        sViewsWithIds.put(R.id.home_rel1, 3);
        sViewsWithIds.put(R.id.home_img1, 4);
        sViewsWithIds.put(R.id.home_text1, 5);
        sViewsWithIds.put(R.id.home_rel2, 6);
        sViewsWithIds.put(R.id.home_img2, 7);
        sViewsWithIds.put(R.id.home_text2, 8);
        sViewsWithIds.put(R.id.home_rel3, 9);
        sViewsWithIds.put(R.id.home_img3, 10);
        sViewsWithIds.put(R.id.home_text3, 11);
        sViewsWithIds.put(R.id.home_text3_num, 12);
        sViewsWithIds.put(R.id.home_rel4, 13);
        sViewsWithIds.put(R.id.home_img4, 14);
        sViewsWithIds.put(R.id.home_text4, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array: the root in slot 0 plus the fifteen ids above. A
        // new id needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are tracked. The arguments follow the parent
        // constructor's order, not slot order. Example: the first argument is slot 2
        // (home_button_layout) cast to TextView, and slot 1, the ViewPager2, comes second.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ViewPager2) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            );
        // The root LinearLayout from slot 0 is kept only in this class.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once the slots are filled.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it marks the whole layout dirty.
                mDirtyFlags = 0x1L;
        }
        // This only schedules work; executeBindings runs later and clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, yet every id is reported as set and its value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock invalidateAll uses. There are no view values to
            // apply.
            mDirtyFlags = 0;
        }
    }

    /**
     * Although declared last, this initializer runs right after the superclass constructor
     * returns, before the constructor body calls invalidateAll and sets the flag to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
