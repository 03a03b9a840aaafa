/*
 * Abstract binding for the message fragment's layout. It holds final references to six views,
 * assigned once in the constructor, so callers reach them as fields instead of looking them up by
 * id.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final View discRel1;

    @NonNull
    public final View discRel2;

    @NonNull
    public final TextView llMsgView1;

    @NonNull
    public final TextView llMsgView2;

    @NonNull
    public final View msgTitle;

    @NonNull
    public final ViewPager2 vpMessage;

    /**
     * Subclasses pass the views in already cast. The base constructor receives the binding
     * component, the root and the local field count before these fields are set.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View discRel1, View discRel2, TextView llMsgView1, TextView llMsgView2, View msgTitle,
        ViewPager2 vpMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discRel1 = discRel1;
        this.discRel2 = discRel2;
        this.llMsgView1 = llMsgView1;
        this.llMsgView2 = llMsgView2;
        this.msgTitle = msgTitle;
        this.vpMessage = vpMessage;
    }
}
