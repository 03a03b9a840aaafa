/*
 * Binds entries into item_home_list rows. Glide loads the photo into a round image, and the name,
 * age and signature are written as text.
 */
package cc.orange.adapter;

import cc.orange.R;
import cc.orange.entity.MsgInfosVideoEntity;
import cc.orange.utils.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import demo.smart.access.xutlis.util.ZXScreenUtil;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<MsgInfosVideoEntity.Data, BaseViewHolder> {

    private int type;
    private int width = ZXScreenUtil.getScreenWidth() / 2 - 100;


    public HomeAdapter(List<MsgInfosVideoEntity.Data> data, int type) {
        super(R.layout.item_home_list, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgInfosVideoEntity.Data item) {
        CircleImageView circle_img1 = helper.getView(R.id.circle_img1);
        Glide.with(mContext).load(item.getPhoto()).into(circle_img1);

        // Each value is joined to an empty string, so the numeric age becomes text and a null
        // value shows as "null".
        helper.setText(R.id.mine_text1, "" + item.getWomanName());
        helper.setText(R.id.mine_text2, "" + item.getAge());
        helper.setText(R.id.mine_text3, "" + item.getSignature());
    }

    public interface ItemClickTalk {
        void itemClickTalk(int index);
    }
}
