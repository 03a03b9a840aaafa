/*
 * Shows a list of image URLs in item_msga_img cells. Each cell is resized to a square of one fixed
 * side, then Glide loads the URL into its round image.
 */
package cc.orange.adapter;

import android.util.Log;
import android.widget.RelativeLayout;

import cc.orange.R;
import cc.orange.utils.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import demo.smart.access.xutlis.util.ZXScreenUtil;

import java.util.List;

public class MsgaImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The cell side in pixels, computed once per adapter from the screen width: a 1080-pixel
     * screen gives 1080 / 3 - 100 = 260.
     */
    private int width = ZXScreenUtil.getScreenWidth() / 3 - 100;

    private int type;

    public MsgaImgAdapter(List<String> data, int type) {
        super(R.layout.item_msga_img, data);
        Log.v("----->width", "" + this.width);
        this.type = type;
    }

    private ItemClickTalk itemClickTalk;

    public void setItemClickTalk(ItemClickTalk itemClickTalk) {
        this.itemClickTalk = itemClickTalk;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        CircleImageView circleImageView = helper.getView(R.id.item_msga_img);
        RelativeLayout rl_item = helper.getView(R.id.item_msga_rel);
        // The cast holds only while item_msga_rel sits inside a RelativeLayout. Width and height
        // get the same value, so every cell is square, and setLayoutParams makes the view lay out
        // again at the new size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_item.getLayoutParams();
        params.width = this.width;
        params.height = this.width;
        rl_item.setLayoutParams(params);


        Glide.with(mContext).load(item).into(circleImageView);


    }

    public interface ItemClickTalk {
        void itemClickTalk(int index);
    }
}
