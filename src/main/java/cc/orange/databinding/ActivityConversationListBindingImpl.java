/*
 * Links the conversation-list layout's views to the fields of its binding base class. A static
 * table maps twelve view IDs to slots 1 to 12 of an array, and mapBindings fills that array from
 * the inflated tree, with slot 0 holding the root. The constructor casts each slot to its view
 * type and passes them in the parent's parameter order. No variables or observed fields exist, so
 * a binding pass only clears the dirty flag.
 */
package cc.orange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;

public class ActivityConversationListBindingImpl extends ActivityConversationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The number stored for each ID is its slot in the bindings array. The constructor must
        // read that same slot for that view, or a field gets the wrong view or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_talk, 1);
        sViewsWithIds.put(R.id.talk_tab_2, 2);
        sViewsWithIds.put(R.id.talk_tab_1, 3);
        sViewsWithIds.put(R.id.talk_tab3, 4);
        sViewsWithIds.put(R.id.talktab_top, 5);
        sViewsWithIds.put(R.id.talk_msg_notice, 6);
        sViewsWithIds.put(R.id.talk_edits2, 7);
        sViewsWithIds.put(R.id.edit_btn, 8);
        sViewsWithIds.put(R.id.input_panel_emoji_btn, 9);
        sViewsWithIds.put(R.id.talk_send, 10);
        sViewsWithIds.put(R.id.conver_rel1, 11);
        sViewsWithIds.put(R.id.talk_msg_list, 12);
    }

    public ActivityConversationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityConversationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[11]
            , (EditText) bindings[8]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[12]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            );
        // Clears the root's tag once the views have been mapped. setRootTag stores this binding on
        // the root so a later bind on that view finds it, and invalidateAll schedules the first
        // pass.
        this.talkeRel1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here; any non-zero value makes hasPendingBindings
                // return true.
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
        // Clearing the flag is the whole pass; no view is updated because there are no expressions
        // to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
