/*
 * Shows one notice string per row by putting each NoticeEntity.Data's notice text into the row's
 * text view.
 */
package cc.orange.adapter;

import cc.orange.R;
import cc.orange.entity.NoticeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgNoticeAdapter extends BaseQuickAdapter<NoticeEntity.Data, BaseViewHolder> {

    public MsgNoticeAdapter(List<NoticeEntity.Data> data) {
        super(R.layout.item_msg_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity.Data item) {
        helper.setText(R.id.notice_text, item.getNotice());
    }
}
