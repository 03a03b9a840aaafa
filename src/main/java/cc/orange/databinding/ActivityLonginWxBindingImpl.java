/*
 * Links the activity_longin_wx views to the fields of ActivityLonginWxBinding. mapBindings fills a
 * nine-slot array from the inflated tree using the ID table, with slot 0 holding the root, which
 * is kept as mboundView0. The constructor casts each slot and passes them in the parent's
 * parameter order. No variables or observed fields exist, so a binding pass only clears the dirty
 * flag.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.orange.R;

public class ActivityLonginWxBindingImpl extends ActivityLonginWxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers do not follow field order. For example, loginClick is slot 4 but the first
        // parameter, so each constructor cast must read the slot given here.
        sViewsWithIds.put(R.id.login_click1, 1);
        sViewsWithIds.put(R.id.msga_rel5, 2);
        sViewsWithIds.put(R.id.login_click3, 3);
        sViewsWithIds.put(R.id.login_click, 4);
        sViewsWithIds.put(R.id.login_text1, 5);
        sViewsWithIds.put(R.id.login_img1, 6);
        sViewsWithIds.put(R.id.login_img3, 7);
        sViewsWithIds.put(R.id.login_img2, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityLonginWxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus the eight IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLonginWxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[2]
            );
        // The root has no ID entry and no public field, so it is held here. Its tag is cleared
        // once mapping is done.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on that view finds it. invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks the binding as pending, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable ID without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is updated because there are no expressions
        // to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
