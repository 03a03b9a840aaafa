/*
 * Shows a two-page message area, MsgFragment and ChatFriendItemFragment, in a nested ViewPager2
 * with two text tabs. onCreateView builds the pager, styles the first tab and registers with
 * EventBus. The sticky status bar height from MainActivity is delivered at once, and the title bar
 * is resized to match it. Taps and swipes both go through initTab, which restyles the labels and
 * toggles two indicator views.
 */
package cc.orange.mainView;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;
import cc.orange.adapter.MessageFragmentAdapter;
import cc.orange.databinding.FragmentMessageBinding;
import cc.orange.entity.HightEntity;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends Fragment {
    private FragmentMessageBinding binding;
    /**
     * Cleared in initVP so that a recreated view does not append duplicate pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MessageFragmentAdapter messageFragmentAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        initVP();
        initTab(0);
        // Registers after binding is assigned, because the sticky HightEntity is delivered during
        // this call and getHight writes to binding.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getHight(HightEntity bean) {
        // A height of zero or less is ignored; 72 gives a full-width title bar 72 pixels tall.
        if (bean.getHight() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bean.getHight());
            binding.msgTitle.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view can register again without
        // a duplicate registration.
        EventBus.getDefault().unregister(this);
    }


    private void initVP() {
        fragments.clear();
        fragments.add(new MsgFragment());
        fragments.add(new ChatFriendItemFragment());
        messageFragmentAdapter = new MessageFragmentAdapter(getActivity(), fragments);
        binding.vpMessage.setAdapter(messageFragmentAdapter);
        binding.vpMessage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                initTab(position);

            }
        });
    }

    private void initTab(int checkPosition) {
        // The click listeners are set again on every call; each one restyles its tab and moves the
        // pager.
        binding.llMsgView1.setOnClickListener(view -> {
            initTab(0);
            binding.vpMessage.setCurrentItem(0);
        });
        binding.llMsgView2.setOnClickListener(view -> {
            initTab(1);
            binding.vpMessage.setCurrentItem(1);
        });
        // The selected label is 22sp and the other 19sp; discRel2 is visible for tab 0 and
        // discRel1 for tab 1.
        if(checkPosition==0){
            binding.llMsgView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            binding.discRel2.setVisibility(View.VISIBLE);
            binding.llMsgView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            binding.discRel1.setVisibility(View.GONE);
        }
        if(checkPosition==1){
            binding.llMsgView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            binding.discRel2.setVisibility(View.GONE);
            binding.llMsgView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            binding.discRel1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(getActivity().getApplicationContext(), this.toString());
    }

    @Override
    public void onPause() {
        // onPageEnd is skipped while the fragment is hidden.
        if (!isHidden()) {
            TalkingDataSDK.onPageEnd(getActivity().getApplicationContext(), this.toString());
        }
        super.onPause();
    }
}
