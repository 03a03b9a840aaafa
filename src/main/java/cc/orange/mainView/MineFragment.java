/*
 * Profile tab. It shows the saved nickname or a login prompt, opens LonginWxActivity or
 * Conversation4KFActivity on tap, and listens on the event bus for a login result. When a
 * WxInfoEntity arrives, it saves the openid and nickname, updates the label and posts
 * IsLoginsEntity(true) so that other subscribers learn of the login. Page tracking through the
 * analytics SDK begins in onResume and ends in onPause.
 */
package cc.orange.mainView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.orange.R;
import cc.orange.base.BaseFragment;
import cc.orange.entity.IsLoginsEntity;
import cc.orange.entity.WxInfoEntity;

import com.tendcloud.tenddata.TalkingDataSDK;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    private TextView mineLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        mineLogin = view.findViewById(R.id.mine_login);
        mineLogin.setText(new ZXSharedPrefUtil().getString("nickname_talk", "点击登录"));
        mineLogin.setOnClickListener(v -> startActivity(new Intent(getActivity(), LonginWxActivity.class)));
        view.findViewById(R.id.mine_kefu).setOnClickListener(v -> startActivity(new Intent(getActivity(), Conversation4KFActivity.class)));
        // The isRegistered check stops a recreated view from registering the same fragment twice;
        // unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLogin(WxInfoEntity bean) {
        ZXSharedPrefUtil sharedPrefUtil = new ZXSharedPrefUtil();
        // The openid is saved under both token and id_talk, and the nickname under nickname_talk,
        // which onCreateView reads on the next launch.
        sharedPrefUtil.putString("token", bean.getOpenid());
        sharedPrefUtil.putString("id_talk", bean.getOpenid());
        sharedPrefUtil.putString("nickname_talk", bean.getNickname());
        mineLogin.setText(bean.getNickname());
        EventBus.getDefault().post(new IsLoginsEntity(true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(getActivity().getApplicationContext(), this.toString());
    }

    @Override
    public void onPause() {
        TalkingDataSDK.onPageEnd(getActivity().getApplicationContext(), this.toString());
        super.onPause();
    }
}
