/*
 * Abstract binding for the empty-state layout that exposes its single text view as a final field,
 * set once by the constructor.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEmpty;

    protected LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
    }
}
