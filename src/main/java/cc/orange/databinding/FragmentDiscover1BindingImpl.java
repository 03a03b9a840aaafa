/*
 * Binds a layout of three id-tagged views under a RelativeLayout root. With nothing observable,
 * its only state is a dirty flag that is set on invalidation and cleared on each bind pass.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentDiscover1BindingImpl extends FragmentDiscover1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 is the root, then smartRL 1, stroll_frame 2 and ll_none 3. No includes are
        // used.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRL, 1);
        sViewsWithIds.put(R.id.stroll_frame, 2);
        sViewsWithIds.put(R.id.ll_none, 3);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDiscover1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids above; growing the table means raising it too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDiscover1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes llNone, smartRL, strollFrame in that order, so the slots are read 3, 1,
        // 2 rather than in sequence.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // The root comes from slot 0 and is kept only in this class.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flag starts
            // nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field exists.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass; no view properties are set.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
