/*
 * Binds the home layout by mapping fifteen views by id under a RelativeLayout root in one pass,
 * then passing them to the parent in its own order. No variables or observables exist, so
 * invalidation and binding only set and clear one dirty flag.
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
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;
import cc.orange.utils.TextSwitcherView;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 15 in table order, and slot 0 is the root. Example: home_frag_text1
        // is slot 3 and home_hf_recycler is slot 15. There are no includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.home_scroll, 2);
        sViewsWithIds.put(R.id.home_frag_text1, 3);
        sViewsWithIds.put(R.id.home_hf_text1, 4);
        sViewsWithIds.put(R.id.home_ui2_tab1, 5);
        sViewsWithIds.put(R.id.home_frag_text2, 6);
        sViewsWithIds.put(R.id.home_hf_text2, 7);
        sViewsWithIds.put(R.id.home_ui2_tab2, 8);
        sViewsWithIds.put(R.id.home_frag_text3, 9);
        sViewsWithIds.put(R.id.home_hf_text3, 10);
        sViewsWithIds.put(R.id.home_ui2_tab3, 11);
        sViewsWithIds.put(R.id.home_frg_img2, 12);
        sViewsWithIds.put(R.id.home_frag_text4, 13);
        sViewsWithIds.put(R.id.home_hf_text12, 14);
        sViewsWithIds.put(R.id.home_hf_recycler, 15);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 plus the fifteen ids. Adding a view means a new table entry and a
        // higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. The first argument, homeFragText1, reads slot 3,
        // and homeHfText12 reads slot 14 cast to TextSwitcherView. A wrong slot index fails with
        // ClassCastException only when the types differ.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[13]
            , (ImageView) bindings[12]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[4]
            , (TextSwitcherView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            , (View) bindings[8]
            , (View) bindings[11]
            );
        // The root from slot 0 is kept only in this class.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        // The bind happens later, in executeBindings, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction until the first bind pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }

    /**
     * Initialized to all ones right after the superclass constructor returns. invalidateAll then
     * lowers it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
