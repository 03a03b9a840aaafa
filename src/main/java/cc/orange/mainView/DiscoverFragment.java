/*
 * Hosts a two-page ViewPager2 and keeps a pair of tab labels in step with it. Swiping fires
 * onPageSelected, while tapping a label restyles both labels itself and then moves the pager. Page
 * 0 is a Discover2Fragment and page 1 a Discover1Fragment, both handed to MessageFragmentAdapter
 * through the fragments list. A sticky HightEntity from EventBus resizes the title bar, the submit
 * button opens SendDynamicActivity, and resume and pause report page begin and end to TalkingData.
 */
package cc.orange.mainView;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;
import cc.orange.adapter.MessageFragmentAdapter;
import cc.orange.base.BaseFragment;
import cc.orange.databinding.FragmentDiscoverBinding;
import cc.orange.entity.HightEntity;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {
    private FragmentDiscoverBinding binding;
    /**
     * This list outlives a view rebuild along with the fragment instance, which is why initViews
     * clears it before adding pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MessageFragmentAdapter fragmentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false);
        // Registration comes after binding is inflated because a sticky HightEntity that was
        // already posted is delivered to getHight during register, and that handler writes to
        // binding. onDestroyView unregisters it. EventBus rejects a subscriber that registers
        // twice, so this pairing matters when the view is rebuilt.
        EventBus.getDefault().register(this);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Without this clear, a second onCreateView on the same fragment would leave four pages in
        // the adapter.
        fragments.clear();
        fragments.add(new Discover2Fragment());
        fragments.add(new Discover1Fragment(1, ""));
        fragmentAdapter = new MessageFragmentAdapter(getActivity(), fragments);
        binding.discViewp.setAdapter(fragmentAdapter);
        binding.discViewp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 bolds the first label at 21sp against 19sp for the second, hides
                // discRel1 and shows discRel2. Any other position mirrors this.
                if (position == 0) {
                    binding.discText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                    binding.discText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    binding.discText1.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.discText2.setTypeface(Typeface.DEFAULT);
                    binding.discRel1.setVisibility(View.GONE);
                    binding.discRel2.setVisibility(View.VISIBLE);
                } else {
                    binding.discText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                    binding.discText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    binding.discText1.setTypeface(Typeface.DEFAULT);
                    binding.discText2.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.discRel2.setVisibility(View.GONE);
                    binding.discRel1.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.discText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps use 23sp and 20sp rather than the 21/19 used in onPageSelected.
                // setCurrentItem(0) only moves the pager when it is not already on page 0.
                binding.discText1.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                binding.discText1.setTypeface(Typeface.DEFAULT_BOLD);
                binding.discText2.setTypeface(Typeface.DEFAULT);
                binding.discText2.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                binding.discRel1.setVisibility(View.GONE);
                binding.discRel2.setVisibility(View.VISIBLE);
                binding.discViewp.setCurrentItem(0);
            }
        });
        binding.discText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.discText2.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                binding.discText1.setTypeface(Typeface.DEFAULT);
                binding.discText2.setTypeface(Typeface.DEFAULT_BOLD);
                binding.discText1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                binding.discRel2.setVisibility(View.GONE);
                binding.discRel1.setVisibility(View.VISIBLE);
                // Page index 1 is the Discover1Fragment, which initViews adds second.
                binding.discViewp.setCurrentItem(1);
            }
        });

        binding.rlSubmit.setOnClickListener((view) -> {
            startActivity(new Intent(getActivity(), SendDynamicActivity.class));
        });
    }

    /**
     * Because the subscription is sticky, the latest height posted before this fragment registered
     * still arrives. Heights of zero or below are ignored. A positive height, say 120, makes
     * homeTitle full width and 120 pixels high. The new params carry no RelativeLayout rules or
     * margins, so they replace whatever the layout file gave homeTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void getHight(HightEntity bean) {
        Log.v("---->3", bean.getHight() + "");
        if (bean.getHight() > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bean.getHight());
            binding.homeTitle.setLayoutParams(params);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name is this.toString(), which is tied to this instance, so only the end call
        // from the same object pairs with it.
        TalkingDataSDK.onPageBegin(getActivity().getApplicationContext(),this.toString());
    }

    @Override
    public void onPause() {
        // The end event is skipped while the fragment is hidden, whereas onResume always begins
        // the page.
        if (!isHidden()) {
            TalkingDataSDK.onPageEnd(getActivity().getApplicationContext(),this.toString());
        }
        super.onPause();

    }
}
