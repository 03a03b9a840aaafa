/*
 * Notice list with pull-to-refresh. onCreateView binds the layout, attaches the adapter to the
 * fragment's list and loads the notices once; each refresh gesture repeats the request. On code 0
 * the list is replaced wholesale, the adapter redraws, and an empty-state view appears when
 * nothing came back; any other code toasts the server message. Both outcomes close the loading
 * dialog and stop the refresh spinner.
 */
package cc.orange.mainView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.orange.R;
import cc.orange.adapter.MsgNoticeAdapter;
import cc.orange.base.BaseFragment;
import cc.orange.databinding.FragmentMsgBinding;
import cc.orange.entity.NoticeEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.ZXToastUtil;

import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class MsgFragment extends BaseFragment {
    private FragmentMsgBinding binding;
    private MsgNoticeAdapter adapter;
    /**
     * Shared with the adapter; it is changed in place and never reassigned.
     */
    private List<NoticeEntity.Data> list = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_msg, container, false);
        adapter = new MsgNoticeAdapter(list);
        binding.msgRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.msgRecycler.setAdapter(adapter);
        // Each pull sends a fresh request. finishRefresh is called in both callbacks, so the
        // spinner stops on failure as well as on success.
        binding.smartRL.setOnRefreshListener(refreshLayout -> notice());
        notice();
        return binding.getRoot();
    }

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
                        binding.smartRL.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Call<NoticeEntity> call, NoticeEntity response) {
                        cancelLoading();
                        binding.smartRL.finishRefresh();
                        if (response.getCode() == 0) {
                            // Clearing first makes a refresh replace the notices instead of
                            // appending duplicates.
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Example: an empty data list leaves list empty, so llNone becomes
                            // visible; a single notice hides it.
                            binding.llNone.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }
}
