/*
 * Binds post entries into item_discove rows that show name, time, text, avatar and an optional
 * image. The type set through setType decides whether the extra controls (an image, a clickable
 * icon and three layouts) are shown and whether taps on the icon, avatar and fourth text are
 * forwarded. The third text's tap is forwarded whatever the type. Each tap reaches one of four
 * callbacks on the listener from setOnItemsListeners, with the row's layout position. The status
 * picks the third text's icon and colour.
 */
package cc.orange.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.orange.R;
import cc.orange.entity.PersonContentEntity;
import cc.orange.utils.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscoverAdapter extends BaseQuickAdapter<PersonContentEntity.Data, BaseViewHolder> {

    /**
     * Read on every bind, so a change reaches only rows bound afterwards; rows already on screen
     * keep their state until they are rebound.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public DiscoverAdapter(List<PersonContentEntity.Data> data) {
        super(R.layout.item_discove, data);
    }

    private onItemsListener listener;

    public void setOnItemsListeners(onItemsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonContentEntity.Data item) {

        CircleImageView mine_img = helper.getView(R.id.discove_img1);
        CircleImageView item_img1 = helper.getView(R.id.disc_item_img1);
        ImageView item_img4 = helper.getView(R.id.disc_item_img4);
        ImageView item_click1 = helper.getView(R.id.disc_item_click1);
        RelativeLayout relativeLayout = helper.getView(R.id.disc_item_rel1);
        RelativeLayout rel2 = helper.getView(R.id.disc_item_rel2);
        RelativeLayout rel3 = helper.getView(R.id.disc_item_rel3);
        TextView item_text4 = helper.getView(R.id.disc_item_text4);
        // Type 1 shows the extra controls and attaches their handlers. Any other value, including
        // the default 0, hides them with GONE, and views hidden that way take no taps.
        if (this.type == 1) {
            item_img4.setVisibility(View.VISIBLE);
            item_click1.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            rel2.setVisibility(View.VISIBLE);
            rel3.setVisibility(View.VISIBLE);

            // Taps map as follows: the icon goes to itemsListener1, the avatar to itemsListener3,
            // and the fourth text to itemsListener2. Each handler reads the listener and the
            // layout position only when tapped.
            item_click1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemsListener1(helper.getLayoutPosition());
                }
            });
            mine_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemsListener3(helper.getLayoutPosition());
                }
            });
            item_text4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemsListener2(helper.getLayoutPosition());
                }
            });
        } else {
            item_img4.setVisibility(View.GONE);
            item_click1.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            rel2.setVisibility(View.GONE);
            rel3.setVisibility(View.GONE);

        }

        ImageView item_img2 = helper.getView(R.id.disc_item_img2);
        TextView item_text3 = helper.getView(R.id.disc_item_text3);


        // icon and text colour depend on the status
        item_img2.setImageResource(item.getStatus() == 0 ? R.drawable.icon_disc_img5 : R.drawable.icon_disc_img6);
        // Status 0 gives icon img5 with colour ff3062. Any other status, such as 1 or -1, gives
        // icon img6 with colour 777777.
        item_text3.setTextColor(mContext.getResources().getColor(item.getStatus() == 0 ? R.color.color_ff3062 : R.color.color_777777));

        helper.setText(R.id.disc_item_text1, "" + item.getName());
        helper.setText(R.id.disc_item_text5, item.getCreateTime());
        helper.setText(R.id.disc_item_text2, item.getDynamic());

        Glide.with(mContext).load(item.getPhoto()).into(mine_img);

        // The second image is shown only for a non-empty image string. Otherwise it is hidden, so
        // a reused row does not show the picture of an earlier entry.
        if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
            item_img1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getImage()).into(item_img1);
        } else {
            item_img1.setVisibility(View.GONE);
        }
        // Attached for every type, so the third text always reports to itemsListener4.
        item_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemsListener4(helper.getLayoutPosition());
            }
        });

    }


    /**
     * Callbacks for the four tappable parts of a row, each given the row's layout position at tap
     * time.
     */
    public interface onItemsListener {
        void itemsListener1(int position);

        void itemsListener2(int position);

        void itemsListener3(int position);

        void itemsListener4(int position);
    }

}
