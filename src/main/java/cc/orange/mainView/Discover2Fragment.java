/*
 * Shows the people from the returnPerson request in a three-column grid. onCreateView builds the
 * RecyclerView and an adapter around the fragment's own list, then starts the request. On code 0
 * the response items are appended to that same list and the adapter is told to redraw; any other
 * code toasts the server message. A loading dialog covers the request from onStart until success
 * or error.
 */
package cc.orange.mainView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;
import cc.orange.adapter.HomePopupAdapter;
import cc.orange.base.BaseFragment;
import cc.orange.entity.MainPopuDataEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.ZXToastUtil;

import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class Discover2Fragment extends BaseFragment {
    private HomePopupAdapter adapter;
    /**
     * The adapter holds this very list, so items added here appear once notifyDataSetChanged is
     * called.
     */
    private List<MainPopuDataEntity.Data> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_discover2, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new HomePopupAdapter(list);
        recyclerView.setAdapter(adapter);
        returnPerson();
        return recyclerView;
    }

    private void returnPerson() {
        RetrofitFactory.create(ApiService.class)
                .returnPerson(getTokens())
                .enqueue(new DefaultCallback<MainPopuDataEntity>() {
                    @Override
                    public void onStart(Call<MainPopuDataEntity> call) {
                        showLoading_base(getActivity());
                    }

                    @Override
                    public void onError(Call<MainPopuDataEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<MainPopuDataEntity> call, MainPopuDataEntity response) {
                        cancelLoading();
                        // Code 0 means success; any other code comes with a message shown to the
                        // user.
                        if (response.getCode() == 0) {
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }
}
