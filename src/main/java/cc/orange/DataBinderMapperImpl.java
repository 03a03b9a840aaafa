/*
 * Maps layout resource ids to binding classes for ten layouts. The static TAGS table pairs each
 * layout id with the tag its root view must carry. getDataBinder checks that tag before it builds
 * the binding, and getLayoutId reads the same table in reverse. The array form of getDataBinder
 * and convertBrIdToString return null for every input.
 */
package cc.orange;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.orange.databinding.ActivityConversationListBindingImpl;
import cc.orange.databinding.ActivityLonginWxBindingImpl;
import cc.orange.databinding.ActivityMainBindingImpl;
import cc.orange.databinding.FragmentChatFriendItem0BindingImpl;
import cc.orange.databinding.FragmentDiscover1BindingImpl;
import cc.orange.databinding.FragmentDiscoverBindingImpl;
import cc.orange.databinding.FragmentHomeBindingImpl;
import cc.orange.databinding.FragmentMessageBindingImpl;
import cc.orange.databinding.FragmentMsgBindingImpl;
import cc.orange.databinding.LayoutEmptyBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout id and valued by the expected root tag. It is filled once when the class
     * loads and only read afterwards.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();

    static {
        TAGS.put(R.layout.activity_main, "layout/activity_main_0");
        TAGS.put(R.layout.activity_conversation_list, "layout/activity_conversation_list_0");
        TAGS.put(R.layout.activity_longin_wx, "layout/activity_longin_wx_0");
        TAGS.put(R.layout.fragment_msg, "layout/fragment_msg_0");
        TAGS.put(R.layout.fragment_home, "layout/fragment_home_0");
        TAGS.put(R.layout.fragment_discover, "layout/fragment_discover_0");
        TAGS.put(R.layout.fragment_discover1, "layout/fragment_discover1_0");
        TAGS.put(R.layout.fragment_message, "layout/fragment_message_0");
        TAGS.put(R.layout.fragment_chat_friend_item0, "layout/fragment_chat_friend_item0_0");
        TAGS.put(R.layout.layout_empty, "layout/layout_empty_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A view without a tag cannot be matched to any entry, so it is rejected before any
        // lookup.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // When layoutId is absent from TAGS, get returns null and equals is false, so unknown
        // layouts also land here. Example: R.layout.fragment_home with tag
        // "layout/fragment_home_0" passes, while the same tag with R.layout.fragment_msg throws.
        if (!tag.equals(TAGS.get(layoutId))) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        // Every key in TAGS needs a case here; adding a layout means adding both a table entry and
        // a case.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_conversation_list:
                return new ActivityConversationListBindingImpl(component, view);
            case R.layout.activity_longin_wx:
                return new ActivityLonginWxBindingImpl(component, view);
            case R.layout.fragment_msg:
                return new FragmentMsgBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_discover:
                return new FragmentDiscoverBindingImpl(component, view);
            case R.layout.fragment_discover1:
                return new FragmentDiscover1BindingImpl(component, view);
            case R.layout.fragment_message:
                return new FragmentMessageBindingImpl(component, view);
            case R.layout.fragment_chat_friend_item0:
                return new FragmentChatFriendItem0BindingImpl(component, view);
            case R.layout.layout_empty:
                return new LayoutEmptyBindingImpl(component, view);
        }
        // Reached only if a layout id passes the tag check but has no case in the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Scans in SparseArray index order, which is ascending by layout id, and the first equal
        // value wins. Example: "layout/layout_empty_0" returns R.layout.layout_empty, while an
        // unknown or null tag matches nothing and yields 0.
        for (int i = 0; i < TAGS.size(); i++) {
            if (TAGS.valueAt(i).equals(tag)) return TAGS.keyAt(i);
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
