/*
 * Holds typed references to the views of the conversation list layout. Each public final field is
 * set once in the constructor, which a subclass calls with views it has already looked up. The
 * class keeps no other state.
 */
package cc.orange.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityConversationListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout converRel1;

    @NonNull
    public final EditText editBtn;

    @NonNull
    public final ImageView inputPanelEmojiBtn;

    @NonNull
    public final RelativeLayout talkEdits2;

    @NonNull
    public final RecyclerView talkMsgList;

    @NonNull
    public final RelativeLayout talkMsgNotice;

    @NonNull
    public final TextView talkSend;

    @NonNull
    public final TextView talkTab1;

    @NonNull
    public final ImageView talkTab2;

    @NonNull
    public final ImageView talkTab3;

    @NonNull
    public final RelativeLayout talkeRel1;

    @NonNull
    public final TextView talktabTop;

    @NonNull
    public final RelativeLayout titleTalk;

    /**
     * Parameters are assigned by position. A subclass must pass the views in exactly this order,
     * because swapping two of the same type, such as talkTab2 and talkTab3, still compiles but
     * gives the fields the wrong views.
     */
    protected ActivityConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout converRel1, EditText editBtn, ImageView inputPanelEmojiBtn,
        RelativeLayout talkEdits2, RecyclerView talkMsgList, RelativeLayout talkMsgNotice,
        TextView talkSend, TextView talkTab1, ImageView talkTab2, ImageView talkTab3,
        RelativeLayout talkeRel1, TextView talktabTop, RelativeLayout titleTalk) {
        // Passes the binding component, the root view and the count of observable local fields on
        // to ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.converRel1 = converRel1;
        this.editBtn = editBtn;
        this.inputPanelEmojiBtn = inputPanelEmojiBtn;
        this.talkEdits2 = talkEdits2;
        this.talkMsgList = talkMsgList;
        this.talkMsgNotice = talkMsgNotice;
        this.talkSend = talkSend;
        this.talkTab1 = talkTab1;
        this.talkTab2 = talkTab2;
        this.talkTab3 = talkTab3;
        this.talkeRel1 = talkeRel1;
        this.talktabTop = talktabTop;
        this.titleTalk = titleTalk;
    }
}
