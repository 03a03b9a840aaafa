/*
 * Shows the user's friend list in a pull-to-refresh list, falling back to an empty-state prompt
 * when there is nothing to show. onCreateView wires the views in init, shows the prompt and then
 * starts the request, so the prompt stays up until a non-empty response arrives. Each successful
 * response rebuilds the shared topItem list from two server lists and pushes it to the adapter;
 * the same list backs the click handler, so adapter positions index into it directly. The
 * recommendation header and bottom list are hidden at start and on every empty or failed load, and
 * nothing here shows them again.
 */
package cc.orange.mainView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.orange.R;
import cc.orange.adapter.ChatFriendItemAdapter;
import cc.orange.base.BaseFragment;
import cc.orange.databinding.FragmentChatFriendItem0Binding;
import cc.orange.entity.FriendItemInfo;
import cc.orange.http.ApiService;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class ChatFriendItemFragment extends BaseFragment {



    private FragmentChatFriendItem0Binding binding;
    private ChatFriendItemAdapter topChatFriendItemAdapter;
    /**
     * Filled only in onSuccess and cleared before each refill, so repeated refreshes do not
     * duplicate entries.
     */
    private List<FriendItemInfo.DataDTO.SocWomenDTO> topItem = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_friend_item0, container, false);
        init();

        // Shown before the first request so that a slow or failed load still leaves a message
        // rather than a blank screen.
        binding.viewEmpty.setVisibility(View.VISIBLE);
        binding.includeEmpty.tvEmpty.setText("您还没有好友\n快点找喜欢的她关注吧");

        getFriendList();

        return binding.getRoot();
    }

    private void getFriendList(){

        // Each call sends a new request with the current token; the loading dialog is shown in
        // onStart and dismissed in both onSuccess and onError.
        RetrofitFactory.create(ApiService.class)
                .getFriendList(getTokens())
                .enqueue(new DefaultCallback<FriendItemInfo>() {
                    @Override
                    public void onStart(Call<FriendItemInfo> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onSuccess(Call<FriendItemInfo> call, FriendItemInfo response) {

                        cancelLoading();
                        // A pull-to-refresh may still be running when the response arrives; ending
                        // it here stops the header. Initial loads are not refreshing and skip
                        // this.
                        if (binding.smartRL.getState() == RefreshState.Refreshing) {
                            binding.smartRL.finishRefresh();
                        }

                        if (response.getCode() == 0) {
                            FriendItemInfo.DataDTO dataItem = response.getData();
                            List<FriendItemInfo.DataDTO.SocWomenDTO> socUserList = dataItem.getSocSuser();
                            List<FriendItemInfo.DataDTO.SocWomenDTO> socWomenList = dataItem.getSocWomen();

                            // Example: 2 entries from getSocSuser and 3 from getSocWomen give a
                            // five-item list with the first group first; a null or empty group is
                            // skipped.
                            topItem.clear();
                            if (null != socUserList && socUserList.size() > 0 ){
                                topItem.addAll(socUserList);
                            }
                            if (null != socWomenList && socWomenList.size() > 0){
                                topItem.addAll(socWomenList);
                            }

                            // An empty merged list is handled like a failed load: the prompt
                            // returns and all lists are hidden.
                            if (topItem.size() ==0){

                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.includeEmpty.tvEmpty.setText("您还没有好友\n快点找喜欢的她关注吧");
                                binding.rvTopItem.setVisibility(View.GONE);
                                binding.llRecommend.setVisibility(View.GONE);
                                binding.rvBottomItem.setVisibility(View.GONE);
                            }else {
                                binding.viewEmpty.setVisibility(View.GONE);
                                // rvTopItem is made visible again here because an earlier empty or
                                // failed result may have set it to GONE.
                                binding.rvTopItem.setVisibility(View.VISIBLE);
                                topChatFriendItemAdapter.updateData(topItem);
                            }


                        } else {
                            // A non-zero code only re-shows the prompt and leaves the lists and
                            // adapter as the last success left them.
                            binding.viewEmpty.setVisibility(View.VISIBLE);
                            binding.includeEmpty.tvEmpty.setText("您还没有好友\n快点找喜欢的她关注吧");
                        }

                    }

                    @Override
                    public void onError(Call<FriendItemInfo> call, HttpError error) {
                        cancelLoading();
                        binding.viewEmpty.setVisibility(View.VISIBLE);
                        binding.includeEmpty.tvEmpty.setText("您还没有好友\n快点找喜欢的她关注吧");
                        binding.rvTopItem.setVisibility(View.GONE);
                        binding.llRecommend.setVisibility(View.GONE);
                        binding.rvBottomItem.setVisibility(View.GONE);

                    }
                });
    }

    private void init() {

        binding.llRecommend.setVisibility(View.GONE);
        binding.rvBottomItem.setVisibility(View.GONE);

        binding.smartRL.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.smartRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Closes the refresh header after a short delay whatever the request outcome, then
                // reloads; onError does not end the refresh itself, so this call is what ends the
                // gesture on failure.
                binding.smartRL.finishRefresh(3);

                getFriendList();
            }
        });

        // The adapter is given topItem itself; the click handler reads topItem by position, so
        // both must keep referring to the same list.
        topChatFriendItemAdapter = new ChatFriendItemAdapter(topItem, 1);
        binding.rvTopItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvTopItem.setAdapter(topChatFriendItemAdapter);

        topChatFriendItemAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent(getActivity(), ConversationListActivity.class);
            // Opens ConversationListActivity with the tapped entry's number under uid and its name
            // under name.
            intent.putExtra("uid", topItem.get(position).getNumber());
            intent.putExtra("name",topItem.get(position).getName());
            startActivity(intent);
        });

        topChatFriendItemAdapter.setOnFollowClick((position, view) -> {
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page begin under this fragment's toString() key; onPause ends it under the same
        // key.
        TalkingDataSDK.onPageBegin(getActivity().getApplicationContext(), toString());
    }

    @Override
    public void onPause() {
        // The end event is sent only while the fragment is not hidden, whereas onResume begins it
        // unconditionally.
        if (!isHidden()) {
            TalkingDataSDK.onPageEnd(getActivity().getApplicationContext(), toString());
        }
        super.onPause();
    }
}
