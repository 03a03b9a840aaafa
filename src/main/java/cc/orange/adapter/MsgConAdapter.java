/*
 * Binds chat history rows. One shared name and photo, set through setNamePhoto, apply to every
 * row, and each message goes left or right by its classify value.
 */
package cc.orange.adapter;

import android.view.View;
import android.widget.ImageView;

import cc.orange.R;
import cc.orange.entity.ChatHistoryEntity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgConAdapter extends BaseQuickAdapter<ChatHistoryEntity.Data.ListEntity, BaseViewHolder> {
    /**
     * Shared by all rows. Both stay null until setNamePhoto is called.
     */
    private String name;
    private String photo;

    public MsgConAdapter(List<ChatHistoryEntity.Data.ListEntity> data) {
        super(R.layout.item_msg_con, data);
    }

    /**
     * Only stores the values and does not refresh the list, so rows already on screen keep the old
     * name and photo until they are bound again.
     */
    public void setNamePhoto(String name, String photo, String uid) {
        this.name = name;
        this.photo = photo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHistoryEntity.Data.ListEntity item) {
        // Here classify 1 marks the user's own message. This is the opposite of MsgCon4KFAdapter,
        // where 0 does.
        boolean mine = item.getClassify() == 1;
        helper.getView(R.id.msg_left).setVisibility(mine ? View.GONE : View.VISIBLE);
        helper.getView(R.id.msg_right_text).setVisibility(mine ? View.VISIBLE : View.GONE);
        helper.setText(mine ? R.id.msg_right_text : R.id.msg_left_text, item.getChattingRecords());
        helper.setText(R.id.msg_name, name);
        Glide.with(mContext).load(photo).into((ImageView) helper.getView(R.id.msg_photo));
    }
}
