/*
 * Fills each popup list row from one MainPopuDataEntity.Data: Glide loads the photo into a
 * circular image, and the name goes into a text view.
 */
package cc.orange.adapter;

import cc.orange.R;
import cc.orange.entity.MainPopuDataEntity;
import cc.orange.utils.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomePopupAdapter extends BaseQuickAdapter<MainPopuDataEntity.Data, BaseViewHolder> {

    public HomePopupAdapter(List<MainPopuDataEntity.Data> data) {
        super(R.layout.item_home_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPopuDataEntity.Data item) {
        CircleImageView img = helper.getView(R.id.item_popup_img);
        Glide.with(mContext).load(item.getPhoto()).into(img);
        // Concatenating with "" turns a null name into the text "null" rather than passing null to
        // setText.
        helper.setText(R.id.item_popup_name, "" + item.getName());
    }
}
