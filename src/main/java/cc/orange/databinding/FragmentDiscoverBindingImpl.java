/*
 * Binds the discover layout, finding seven views by id under a RelativeLayout root. No variables
 * are bound, so the class only tracks whether a bind pass is due, through one dirty flag.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the order of the table: home_title 1, disc_text1 2, disc_rel2 3, disc_text2
        // 4, disc_rel1 5, rl_submit 6, disc_viewp 7. Slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.disc_text1, 2);
        sViewsWithIds.put(R.id.disc_rel2, 3);
        sViewsWithIds.put(R.id.disc_text2, 4);
        sViewsWithIds.put(R.id.disc_rel1, 5);
        sViewsWithIds.put(R.id.rl_submit, 6);
        sViewsWithIds.put(R.id.disc_viewp, 7);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order. Example: the first, discRel1, is slot 5 because
        // disc_rel1 is the fifth id in the table. The three plain View slots need only a View
        // cast.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[7]
            , (View) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after slot 0 has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a bind pass has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored.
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
            // Resets the flag. There are no view values to write.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
