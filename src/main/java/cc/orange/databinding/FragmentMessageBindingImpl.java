/*
 * Concrete binding that finds the message layout's views once, at construction, and hands them to
 * the abstract base. The static id table gives each view id an array index. mapBindings fills an
 * array from the inflated tree by those indices, and the private constructor casts each slot into
 * a field. Dirty flags track whether a rebind is pending, but executeBindings only clears them
 * because no expressions are bound.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Index 0 is kept for the root LinearLayout, so ids start at 1. That is why mapBindings is
        // asked for 7 slots: the root plus these six views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_title, 1);
        sViewsWithIds.put(R.id.ll_msg_view1, 2);
        sViewsWithIds.put(R.id.disc_rel2, 3);
        sViewsWithIds.put(R.id.ll_msg_view2, 4);
        sViewsWithIds.put(R.id.disc_rel1, 5);
        sViewsWithIds.put(R.id.vp_message, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the indices in the table above. disc_rel1 was put at 5, so bindings[5]
        // becomes discRel1, and disc_rel2 was put at 3, so bindings[3] becomes discRel2.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (ViewPager2) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's own tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
