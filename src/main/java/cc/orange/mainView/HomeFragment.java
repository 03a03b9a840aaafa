/*
 * Shows a list of video entries in a RecyclerView and swaps its contents by tab. Each tab, or the
 * speed-match popup, clears the shared list and fires a Retrofit call, and the callback refills
 * the list and notifies HomeAdapter. On creation it loads type "3", the same type the first tab
 * requests, and starts a rotating notice banner fed by a second call. Tapping an entry opens a
 * conversation when the stored login flag is set; otherwise it sends the user to LonginWxActivity.
 * A sticky HightEntity from EventBus resizes the title bar, and resume and pause report page begin
 * and end to TalkingData.
 */
package cc.orange.mainView;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.orange.R;
import cc.orange.adapter.HomeAdapter;
import cc.orange.base.BaseFragment;
import cc.orange.databinding.FragmentHomeBinding;
import cc.orange.entity.HightEntity;
import cc.orange.entity.IsLoginsEntity;
import cc.orange.entity.MsgInfosVideoEntity;
import cc.orange.entity.NoticeEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.ZXToastUtil;
import cc.orange.utils.popup.PopupHomeSpeedView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private FragmentHomeBinding binding;
    private HomeAdapter adapter;
    /**
     * The adapter holds this same list. Fetch callbacks replace its contents and then notify.
     */
    private ArrayList<MsgInfosVideoEntity.Data> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // initViews runs first so that adapter and the RecyclerView are set up before the first
        // fetches are queued.
        initViews();
        // initTab is not called here, so the tab styling stays as the layout defines it until a
        // tab is tapped.
        returnVideo("3");
        notice();
        // Registration comes after inflation because the sticky HightEntity is handed to getHight
        // during register, and that handler writes to binding. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        binding.homeHfRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeAdapter(list, 1);
        binding.homeHfRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login flag is read on every tap with a default of false, so a missing
                // preference counts as logged out.
                if (new ZXSharedPrefUtil().getBool("isLogin_talk", false)) {
                    Intent intent = new Intent(getActivity(), ConversationListActivity.class);
                    // position indexes the shared list, so the uid extra is that entry's woman id
                    // turned into a string and the name extra is its woman name.
                    intent.putExtra("uid", list.get(position).getSocVideo().getWomanId() + "");
                    intent.putExtra("name", list.get(position).getWomanName());
                    startActivity(intent);
                } else {
                    ZXToastUtil.showToast("请先登录");
                    startActivity(new Intent(getActivity(), LonginWxActivity.class));
                }
            }
        });
        binding.homeFragText1.setOnClickListener(this);
        binding.homeFragText2.setOnClickListener(this);
        binding.homeFragText3.setOnClickListener(this);
        binding.homeFragText4.setOnClickListener(this);
        binding.homeFrgImg2.setOnClickListener(this);


    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getHight(HightEntity bean) {
        // Only positive heights apply. A height of 90 gives homeTitle full width and 90 pixels,
        // with new params that drop any rules or margins from the layout.
        if (bean.getHight() > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bean.getHight());
            binding.homeTitle.setLayoutParams(params);
        }
    }

    /**
     * 获取视频
     */
    private void returnVideo(String fragType) {
        // fragType is sent unchanged to homeVideo together with the token and the stored id. The
        // id is read here without a default, unlike getSpeedVideo, which defaults it to an empty
        // string.
        String id = new ZXSharedPrefUtil().getString("id_talk");
        RetrofitFactory.create(ApiService.class).homeVideo(getTokens(), fragType, id)
                .enqueue(new DefaultCallback<MsgInfosVideoEntity>() {
                    @Override
                    public void onStart(Call<MsgInfosVideoEntity> call) {
                        // Loading is shown on start and cancelled in both the error and success
                        // callbacks, so each path must keep its cancelLoading call.
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<MsgInfosVideoEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<MsgInfosVideoEntity> call, MsgInfosVideoEntity response) {
                        cancelLoading();
                        // A code of 0 means success. The data replaces the list, so the toast for
                        // no data appears when the server returned nothing.
                        if (response.getCode() == 0) {
                            list.clear();
                            list.addAll(response.getData());
                            if (list.size() == 0) ZXToastUtil.showToast("暂无数据");
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                        // Notification happens even when the code is not 0. Since the tab handlers
                        // clear list before fetching, a failed response leaves the RecyclerView
                        // empty, with only the message toast.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 速配视频
     */
    private void getSpeedVideo(String type) {
        // type comes from the speed popup's popupDismissClick2. The result replaces list through
        // the same code-0 handling as returnVideo.
        String id = new ZXSharedPrefUtil().getString("id_talk", "");
        RetrofitFactory.create(ApiService.class).getSpeedVideo(getTokens(), type, id)
                .enqueue(new DefaultCallback<MsgInfosVideoEntity>() {
                    @Override
                    public void onStart(Call<MsgInfosVideoEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<MsgInfosVideoEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<MsgInfosVideoEntity> call, MsgInfosVideoEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            list.clear();
                            list.addAll(response.getData());
                            if (list.size() == 0) ZXToastUtil.showToast("暂无数据");
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches notice entries and hands their text to the homeHfText12 switcher. It is called only
     * from onCreateView.
     */
    private void notice() {
        RetrofitFactory.create(ApiService.class).notice()
                .enqueue(new DefaultCallback<NoticeEntity>() {
                    @Override
                    public void onStart(Call<NoticeEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<NoticeEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<NoticeEntity> call, NoticeEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            List<String> listStr = new ArrayList<>();
                            // Collects each entry's notice string in server order. An empty data
                            // list gives bindData an empty array.
                            for (int i = 0; i < response.getData().size(); i++) {
                                listStr.add(response.getData().get(i).getNotice());
                            }
                            // The in and out animations are set before the data is bound and
                            // switching starts, and 5000 is passed as the switch interval.
                            binding.homeHfText12.setInAnimation(R.anim.animation_down_up_in_animation)
                                    .setOutAnimation(R.anim.animation_down_up_out_animation)
                                    .bindData(listStr.toArray(new String[listStr.size()]))
                                    .startSwitch(5000);

                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * IsLoginsEntity posts arrive here and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginState(IsLoginsEntity bean) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_frag_text1:
                // Each tab clears list first, then requests its type and highlights itself. text1
                // asks for "3", text2 for "1" and text3 for "2", and initTab then marks tab 1, 2
                // or 3 in that order.
                list.clear();
                returnVideo("3");
                initTab(1);
                break;
            case R.id.home_frag_text2:
                list.clear();
                returnVideo("1");
                initTab(2);
                break;
            case R.id.home_frag_text3:
                list.clear();
                returnVideo("2");
                initTab(3);
                break;
            case R.id.home_frag_text4:
                // Opens the speed popup anchored on homeScroll. Only popupDismissClick2 acts: it
                // clears list, fetches the speed list for the chosen type and closes the popup.
                // The other two callbacks do nothing, and no tab is restyled on this path.
                PopupHomeSpeedView.showPopupwindow(getActivity(), binding.homeScroll,
                        new PopupHomeSpeedView.PopuStatus() {
                            @Override
                            public void popupDismissClick2(String type) {
                                list.clear();
                                getSpeedVideo(type);
                                PopupHomeSpeedView.popDismiss();
                            }

                            @Override
                            public void popupShow() {

                            }

                            @Override
                            public void popupDismissCancel(String type) {

                            }
                        });
                break;
            case R.id.home_frg_img2:
                startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
        }

    }

    /**
     * Highlights one of three tabs. The chosen label gets 22sp and its indicator is shown, while
     * the other two labels get 17sp and their indicators become GONE. For example, initTab(2)
     * leaves text2 at 22sp with homeUi2Tab2 visible. A value outside 1 to 3 shrinks all labels and
     * hides all indicators.
     */
    private void initTab(int type) {
        binding.homeHfText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 22 : 17);
        binding.homeHfText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 2 ? 22 : 17);
        binding.homeHfText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 3 ? 22 : 17);
        binding.homeUi2Tab1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.homeUi2Tab2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        binding.homeUi2Tab3.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // this.toString() names the page per instance, matching the end call in onPause.
        TalkingDataSDK.onPageBegin(getActivity().getApplicationContext(), this.toString());
    }

    @Override
    public void onPause() {
        // The page is only ended when the fragment is not hidden, while onResume always begins it.
        if (!isHidden()) {
            TalkingDataSDK.onPageEnd(getActivity().getApplicationContext(), this.toString());
        }
        super.onPause();

    }


}
