/*
 * Binds friend entries into rows of item_chat_friend. The type passed at construction picks the
 * label and style of one action button: 1 shows a private-chat label, 2 a grey followed style, and
 * 3 a red follow style. Each row fills intro, age, name and avatar from its entry and hides the
 * position text. Taps on the button go to the listener set through setOnFollowClick, with the
 * row's adapter position and the button.
 */
package cc.orange.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.orange.R;
import cc.orange.entity.FriendItemInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatFriendItemAdapter extends
        BaseQuickAdapter<FriendItemInfo.DataDTO.SocWomenDTO, BaseViewHolder> {
    private List<FriendItemInfo.DataDTO.SocWomenDTO> data;
    /**
     * Fixed at construction and read for every row, so all rows share one button style.
     */
    private int type = -1;

    public ChatFriendItemAdapter(List<FriendItemInfo.DataDTO.SocWomenDTO> data, int type) {
        super(R.layout.item_chat_friend, data);
        this.data = data;
        this.type = type;
    }

    private OnFollowClick onFollowClick;

    public void setOnFollowClick(OnFollowClick onFollowClick) {
        this.onFollowClick = onFollowClick;
    }

    /**
     * Keeps the list and hands it to setNewData, which replaces the adapter's items and refreshes
     * the list.
     */
    public void updateData(List<FriendItemInfo.DataDTO.SocWomenDTO> data) {
        this.data = data;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendItemInfo.DataDTO.SocWomenDTO item) {

        TextView tv_follow = helper.getView(R.id.tv_follow);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tv_username = helper.getView(R.id.tv_username);
        TextView tv_position = helper.getView(R.id.tv_position);
        TextView tv_introduce = helper.getView(R.id.textView);
        ImageView circleImageView = helper.getView(R.id.civ_head);


        // A type other than 1, 2 or 3 leaves the button's text and style as they already are.
        switch (type) {

            case 1:
                tv_follow.setText("私聊");
                break;
            case 2:
                tv_follow.setText("已关注");
                tv_follow.setTextColor(Color.parseColor("#aaaaaa"));
                tv_follow.setBackgroundResource(R.drawable.bg_chat_unfollow);
                break;
            case 3:
                tv_follow.setTextColor(Color.parseColor("#FF3062"));
                tv_follow.setBackgroundResource(R.drawable.bg_chat_follow);
                tv_follow.setText("关注");

                break;

        }

        // The listener and the position are both read when the tap happens. A listener set after
        // binding still fires, and getAdapterPosition gives the row's current place rather than
        // its place at bind time.
        tv_follow.setOnClickListener(v -> {
            Log.e("click", "点击了关注");
            if (onFollowClick != null) {
                onFollowClick.onFollowClick(helper.getAdapterPosition(), tv_follow);
            }
        });
        // Joining to an empty string turns each value into text, so a null intro or age shows as
        // "null" instead of throwing.
        tv_introduce.setText("" + item.getIntroduce());
        tv_age.setText("" + item.getAge());
        tv_position.setVisibility(View.GONE);
        tv_username.setText(item.getName());

        Glide.with(circleImageView.getContext())
                .load(item.getHeadPhoto())
                .into(circleImageView);

    }

    public interface OnFollowClick {
        void onFollowClick(int position, View view); //点击子项的回调
    }
}
