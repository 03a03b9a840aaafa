/*
 * Binds the chat friend list layout, including a nested layout_empty binding. Every invalidate,
 * pending check and bind pass on this binding is also passed on to that child, so the child's
 * state stays in step with this one. The refresh layout itself is the root view.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentChatFriendItem0BindingImpl extends FragmentChatFriendItem0Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: slot 0 is the root SmartRefreshLayout, slot 1 the FrameLayout holding the
        // include, slot 2 the included layout_empty binding, and slots 3 to 5 the ids below.
        // setIncludes ties parent slot 1 to child slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"layout_empty"}, new int[] {2}, new int[] {R.layout.layout_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_top_item, 3);
        sViewsWithIds.put(R.id.ll_recommend, 4);
        sViewsWithIds.put(R.id.rv_bottom_item, 5);
    }

    public FragmentChatFriendItem0BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 must match the highest slot used above plus one, which here is 5 plus 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChatFriendItem0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 arrives as a binding object, not a view, so it is cast to LayoutEmptyBinding.
        // Slot 0 doubles as smartRL because the root is the refresh layout.
        super(bindingComponent, root, 0
            , (LayoutEmptyBinding) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        // Links the child binding to this one, so the child's rebinds go through this binding's
        // bind pass.
        setContainedBinding(this.includeEmpty);
        // Clears the tags of the root and of the FrameLayout; slot 1 is not filled from
        // sViewsWithIds.
        this.smartRL.setTag(null);
        this.viewEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here; the child keeps its own flags.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the parent also invalidates the child, so both are rebound together.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has unapplied changes.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, after the parent's own flag has
        // been cleared.
        executeBindingsOn(includeEmpty);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
