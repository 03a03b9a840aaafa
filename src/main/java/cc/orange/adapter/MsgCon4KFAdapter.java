/*
 * Binds customer-service chat rows. Each message is shown either as a right-hand text or as a
 * left-hand block, chosen by its classify value.
 */
package cc.orange.adapter;

import android.view.View;

import cc.orange.R;
import cc.orange.entity.KFChatListEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgCon4KFAdapter extends BaseQuickAdapter<KFChatListEntity.Data, BaseViewHolder> {

    public MsgCon4KFAdapter(List<KFChatListEntity.Data> data) {
        super(R.layout.item_msg_con, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KFChatListEntity.Data item) {
        // Classify 0 marks the user's own message and shows it on the right. Any other value, for
        // example 1, hides the right text and fills the left text instead.
        boolean mine = item.getClassify() == 0;
        helper.getView(R.id.msg_left).setVisibility(mine ? View.GONE : View.VISIBLE);
        helper.getView(R.id.msg_right_text).setVisibility(mine ? View.VISIBLE : View.GONE);
        helper.setText(mine ? R.id.msg_right_text : R.id.msg_left_text, item.getText());
        // Every row gets the same fixed sender label, whichever side it is on.
        helper.setText(R.id.msg_name, "客服");
    }
}
