/*
 * Lists feed posts in a pull-to-refresh list, either all posts (type 1) or one user's posts (any
 * other type, for the uid argument). Both fetches replace the shared list and switch the empty
 * view on or off. Pull-to-refresh clears the list and fetches again, while load-more only ends the
 * footer animation. The four item actions in the adapter work only when the "isLogin_talk"
 * preference is true. They hide a user, open a chat, open MsgActivity, or toggle a like. A String
 * event on EventBus that contains "pub_refres" reloads the list, but only when type is 1.
 */
package cc.orange.mainView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.orange.R;
import cc.orange.adapter.DiscoverAdapter;
import cc.orange.base.BaseFragment;
import cc.orange.databinding.FragmentDiscover1Binding;
import cc.orange.entity.BaseEntity;
import cc.orange.entity.PersonContentEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.ZXToastUtil;
import cc.orange.utils.emojis.RongUtils;
import cc.orange.utils.popup.PopupDiscoView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class Discover1Fragment extends BaseFragment {
    private FragmentDiscover1Binding binding;
    private ZXSharedPrefUtil sharedPrefUtil;
    private DiscoverAdapter adapter;
    /**
     * Shared with DiscoverAdapter. The list request callbacks replace its contents.
     */
    private List<PersonContentEntity.Data> list = new ArrayList<>();
    /**
     * Read from the arguments in onCreateView and never changed afterwards. Type 1 means all
     * posts, and any other value means the posts of uid.
     */
    private int type;
    private String uid;

    /**
     * The framework re-creates fragments through a public no-argument constructor and then
     * restores the saved arguments onto them.
     */
    public Discover1Fragment() {
    }

    /**
     * The values go into the arguments Bundle instead of fields, so they survive when the
     * framework re-creates the fragment.
     */
    public Discover1Fragment(int type, String uid) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uid", uid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover1, container, false);
        type = getArguments().getInt("type");
        uid = getArguments().getString("uid");
        sharedPrefUtil = new ZXSharedPrefUtil();
        initViews();
        if (type == 1) {
            dynamicAll();
        } else {
            // Only the single-user list gets 90 dp of bottom padding, converted to pixels.
            binding.strollFrame.setPadding(0, 0, 0, RongUtils.dip2px(90));
            returnDongTai(uid);
        }
        // Registered after initViews because getRefresh uses the adapter. The matching unregister
        // is in onDestroyView.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(String event) {
        // Matches any string that contains the marker. The list is cleared and redrawn before the
        // new fetch, so old items are gone while the request runs.
        if (event.contains("pub_refres")) {
            if (type == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
                dynamicAll();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.strollFrame.setLayoutManager(layoutManager);
        binding.smartRL.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.smartRL.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.smartRL.setEnableLoadMore(true);//启用加载
        binding.smartRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The onRefresh callback uses adapter, which is assigned later in initViews. This
                // works only because the callback runs after initViews has finished.
                list.clear();
                adapter.notifyDataSetChanged();
                if (type == 1) {
                    dynamicAll();
                } else {
                    returnDongTai(uid);
                }
                // The argument is a delay in milliseconds, so the header closes about 3 ms later
                // without waiting for the fetch to finish.
                binding.smartRL.finishRefresh(3);
            }
        });
        binding.smartRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the footer right away without any request, so no further pages are ever
                // loaded.
                binding.smartRL.finishLoadMore(3);
            }
        });
        adapter = new DiscoverAdapter(list);
        // Gives the adapter the same type value this fragment uses to choose between the two
        // feeds.
        adapter.setType(type);
        binding.strollFrame.setAdapter(adapter);
        adapter.setOnItemsListeners(new DiscoverAdapter.onItemsListener() {
            @Override
            public void itemsListener1(int position) {
                // Each handler reads the login flag when it is tapped, with false as the default,
                // so the result follows the current preference value.
                if (sharedPrefUtil.getBool("isLogin_talk", false)) {
                    // The adapter position is used directly as an index into list.
                    showPopup(list.get(position).getWomanId() + "");
                } else {
                    ZXToastUtil.showToast("请先登录");
                }
            }

            @Override
            public void itemsListener2(int position) {
                if (sharedPrefUtil.getBool("isLogin_talk", false)) {
                    Intent intent = new Intent(getActivity(), ConversationListActivity.class);
                    intent.putExtra("uid", list.get(position).getWomanId() + "");
                    intent.putExtra("name", list.get(position).getName() + "");
                    startActivity(intent);
                } else {
                    ZXToastUtil.showToast("请先登录");
                }
            }

            @Override
            public void itemsListener3(int position) {
                if (sharedPrefUtil.getBool("isLogin_talk", false)) {
                    Intent intent = new Intent(getActivity(), MsgActivity.class);
                    intent.putExtra("uid", list.get(position).getWomanId() + "");
                    startActivity(intent);
                } else {
                    ZXToastUtil.showToast("请先登录");
                }
            }

            @Override
            public void itemsListener4(int position) {
                if (sharedPrefUtil.getBool("isLogin_talk", false)) {
                    // The requested state is the reverse of the current status. Status 1 sends 0,
                    // and status 0 or any other value sends 1. The post id is the publish id, and
                    // the poster's womanId is the like mark id.
                    defaultgetLike(list.get(position).getId() + "", list.get(position).getWomanId() + "", list.get(position).getStatus() == 1 ? 0 : 1, position);
                }
            }
        });
    }

    /**
     * The popup is anchored to smartRL. Only the result "1" triggers noWatch, always with type 1.
     * The uid parameter hides the fragment's uid field here.
     */
    private void showPopup(String uid) {
        PopupDiscoView.showPopupwindow(getActivity(), binding.smartRL, new PopupDiscoView.PopuStatus() {
            @Override
            public void popupShow() {

            }

            @Override
            public void popupDismissCancel(String data) {
                if (data.equals("1")) {
                    noWatch(uid, 1);
                }
            }
        });
    }

    /**
     * 设置不看该用户
     */
    private void noWatch(String userId, int type) {
        // Success only shows a toast. The hidden user's posts stay in the list until the next
        // fetch.
        RetrofitFactory.create(ApiService.class)
                .noWatch(getTokens(), userId, type + "")
                .enqueue(new DefaultCallback<BaseEntity>() {
                    @Override
                    public void onStart(Call<BaseEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<BaseEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, BaseEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            ZXToastUtil.showToast("设置成功");
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询某一用户的动态列表
     */
    private void returnDongTai(String uid) {
        RetrofitFactory.create(ApiService.class)
                .returnDongTai(getTokens(), uid)
                .enqueue(new DefaultCallback<PersonContentEntity>() {
                    @Override
                    public void onStart(Call<PersonContentEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<PersonContentEntity> call, HttpError error) {
                        // Decides visibility from whatever the list holds now. After a
                        // pull-to-refresh, which empties the list, an error therefore shows the
                        // empty view.
                        cancelLoading();
                        if (list.size() > 0) {
                            binding.llNone.setVisibility(View.GONE);
                        } else {
                            binding.llNone.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Call<PersonContentEntity> call, PersonContentEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            // Clears the list and replaces its contents only on code 0. A non-zero
                            // code leaves the current items as they are and shows the server
                            // message.
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            if (list.size() > 0) {
                                binding.llNone.setVisibility(View.GONE);
                            } else {
                                binding.llNone.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询所有的动态
     */
    private void dynamicAll() {
        RetrofitFactory.create(ApiService.class)
                .dynamicAll(getTokens())
                .enqueue(new DefaultCallback<PersonContentEntity>() {
                    @Override
                    public void onStart(Call<PersonContentEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<PersonContentEntity> call, HttpError error) {
                        cancelLoading();
                        if (list.size() > 0) {
                            binding.llNone.setVisibility(View.GONE);
                        } else {
                            binding.llNone.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Call<PersonContentEntity> call, PersonContentEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            if (list.size() > 0) {
                                binding.llNone.setVisibility(View.GONE);
                            } else {
                                binding.llNone.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 点赞或取消点赞
     */
    private void defaultgetLike(String publishId, String likeMarkId, int type, int position) {
        // Takes the item when the request is made, so the callback updates that same object even
        // if positions move before the response arrives.
        PersonContentEntity.Data item = list.get(position);
        RetrofitFactory.create(ApiService.class)
                .defaultgetLike(getTokens(), publishId, likeMarkId, type + "")
                .enqueue(new DefaultCallback<PersonContentEntity>() {
                    @Override
                    public void onStart(Call<PersonContentEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<PersonContentEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<PersonContentEntity> call, PersonContentEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            // Sets status to the requested value without reading the response
                            // body. For example, with status 1, a like request of 0 sets status to
                            // 0, and the next tap sends 1.
                            item.setStatus(type);
                            adapter.notifyDataSetChanged();
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name comes from the fragment's toString, and the same value is used in onPause.
        TalkingDataSDK.onPageBegin(getActivity().getApplicationContext(), this.toString());
    }

    @Override
    public void onPause() {
        // A hidden fragment sends no page-end event when it pauses.
        if (!isHidden()) {
            TalkingDataSDK.onPageEnd(getActivity().getApplicationContext(), this.toString());
        }
        super.onPause();
    }
}
