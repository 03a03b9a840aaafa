/*
 * Covers the messages tab of MainActivity: its two-page pager with title styling and indicators,
 * the notice list, and the friend list with refresh, chat opening and empty state. It also tests
 * ChatFriendItemAdapter on its own. Fragments are found by type in the activity's fragment manager
 * once their views exist. Pull-to-refresh is triggered by calling the SwipeRefreshLayout listener
 * taken by reflection. Each refresh follows a change to the server reply for its path, so the
 * reloaded data drives the visible state.
 */
package cc.orange.mainView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;
import cc.orange.TestServer;
import cc.orange.adapter.ChatFriendItemAdapter;
import cc.orange.entity.FriendItemInfo.DataDTO.SocWomenDTO;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * One entry in socSuser and one in socWomen; the friend list shows both, giving two rows.
     */
    private static final String FRIENDS = "{\"code\":0,\"data\":{\"socSuser\":[{\"number\":\"11\",\"name\":\"甲\"}],"
            + "\"socWomen\":[{\"number\":\"12\",\"name\":\"乙\"}]}}";
    private static final String NO_FRIENDS = "您还没有好友\n快点找喜欢的她关注吧";
    @Rule
    public TestServer server = new TestServer();
    private MainActivity main;

    /**
     * Waits until a fragment of the given type has a view, since child pages are created after the
     * tab is shown; the one-element array lets the lambda store the result.
     */
    private View page(Class<? extends Fragment> type) {
        View[] view = new View[1];
        TestServer.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }

    private View messagesTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_rel3).performClick();
        return page(MessageFragment.class);
    }

    private View friends() {
        // Opening the second page creates ChatFriendItemFragment; waiting for two names means both
        // lists from FRIENDS are on screen.
        messagesTab().findViewById(R.id.ll_msg_view2).performClick();
        View friends = page(ChatFriendItemFragment.class);
        TestServer.await(() -> texts(friends.findViewById(R.id.rv_top_item), R.id.tv_username).size() == 2);
        return friends;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Calls the refresh listener held in SwipeRefreshLayout's private mListener field, which runs
     * the same reload as a pull without simulating the gesture.
     */
    private static void pull(View layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * On either page the active title is 22 and the other 19 in text size. disc_rel2 is visible
     * only on page 0 and disc_rel1 only on page 1.
     */
    private static void assertPage(View tab, int page) {
        assertEquals(page, ((ViewPager2) tab.findViewById(R.id.vp_message)).getCurrentItem());
        assertEquals(page == 0 ? 22f : 19f, ((TextView) tab.findViewById(R.id.ll_msg_view1)).getTextSize(), 0.1f);
        assertEquals(page == 1 ? 22f : 19f, ((TextView) tab.findViewById(R.id.ll_msg_view2)).getTextSize(), 0.1f);
        assertEquals(page == 0, tab.findViewById(R.id.disc_rel2).getVisibility() == View.VISIBLE);
        assertEquals(page == 1, tab.findViewById(R.id.disc_rel1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesTabPagesFollowSwipeAndTap() {
        View tab = messagesTab();
        assertPage(tab, 0);
        ViewPager2 pager = tab.findViewById(R.id.vp_message);
        // A fake drag of -200 px moves toward the next page, and idling one second lets the pager
        // settle on page 1.
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertPage(tab, 1);
        tab.findViewById(R.id.ll_msg_view1).performClick();
        assertPage(tab, 0);
        tab.findViewById(R.id.ll_msg_view2).performClick();
        assertPage(tab, 1);

        // After the view is rebuilt, the new pager again has an adapter with both pages.
        Fragment messages = TestServer.rebuildView(main, MessageFragment.class);
        assertEquals(2, ((ViewPager2) messages.getView().findViewById(R.id.vp_message)).getAdapter().getItemCount());
    }

    @Test
    public void noticesListedRefreshedAndNoneShown() throws Exception {
        server.reply("/notice", "{\"code\":0,\"data\":[{\"notice\":\"通知一\"},{\"notice\":\"通知二\"}]}");
        messagesTab();
        View notices = page(MsgFragment.class);
        RecyclerView list = notices.findViewById(R.id.msg_recycler);
        TestServer.await(() -> texts(list, R.id.notice_text).equals(List.of("通知一", "通知二")));
        View none = notices.findViewById(R.id.ll_none);
        assertEquals(View.GONE, none.getVisibility());
        // Refreshing with an empty array shows ll_none and empties the adapter.
        server.reply("/notice", "{\"code\":0,\"data\":[]}");
        pull(notices.findViewById(R.id.smartRL));
        TestServer.await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void friendListShowsBothListsOpensChatAndEmptyText() throws Exception {
        server.reply("/getFriendList", FRIENDS);
        View friends = friends();
        RecyclerView list = friends.findViewById(R.id.rv_top_item);
        assertEquals(List.of("甲", "乙"), texts(list, R.id.tv_username));
        assertEquals(List.of("私聊", "私聊"), texts(list, R.id.tv_follow));
        assertEquals(View.GONE, friends.findViewById(R.id.view_empty).getVisibility());
        // Tapping the first row opens chat with that friend's number as uid and the friend's name.
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("11", chat.getStringExtra("uid"));
        assertEquals("甲", chat.getStringExtra("name"));

        // A data object with neither list hides the RecyclerView and shows the empty view with its
        // two-line text.
        server.reply("/getFriendList", "{\"code\":0,\"data\":{}}");
        pull(friends.findViewById(R.id.smartRL));
        TestServer.await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.view_empty).getVisibility());
        assertEquals(NO_FRIENDS, ((TextView) friends.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void friendListEmptyTextOnError() throws Exception {
        server.reply("/getFriendList", FRIENDS);
        View friends = friends();
        // Removing the reply makes the refreshed request fail, and that failure leads to the same
        // empty state as having no friends.
        server.replies.remove("/getFriendList");
        pull(friends.findViewById(R.id.smartRL));
        TestServer.await(() -> friends.findViewById(R.id.rv_top_item).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.view_empty).getVisibility());
        assertEquals(NO_FRIENDS, ((TextView) friends.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void friendAdapterFollowButtonByType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<SocWomenDTO> items = List.of(new Gson().fromJson("{\"name\":\"甲\"}", SocWomenDTO.class));
        List<String> buttons = new ArrayList<>();
        // Each adapter type styles the follow button differently. Types 1 and 3 share the red
        // colour and follow background with different texts, while type 2 uses grey and the
        // unfollow background.
        for (int type = 1; type <= 3; type++) {
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(new ChatFriendItemAdapter(items, type));
            host.setContentView(list);
            TestServer.await(() -> list.getChildCount() == 1);
            TextView button = list.getChildAt(0).findViewById(R.id.tv_follow);
            buttons.add(button.getText() + " " + Integer.toHexString(button.getCurrentTextColor())
                    + " " + shadowOf(button.getBackground()).getCreatedFromResId());
        }
        int follow = R.drawable.bg_chat_follow, unfollow = R.drawable.bg_chat_unfollow;
        assertEquals(List.of("私聊 ffff3062 " + follow, "已关注 ffaaaaaa " + unfollow, "关注 ffff3062 " + follow), buttons);

        // The last adapter stays attached from the final loop pass. updateData replaces its one
        // item with two, and the list lays them out in order.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        ((ChatFriendItemAdapter) list.getAdapter()).updateData(List.of(new Gson().fromJson("{\"name\":\"乙\"}", SocWomenDTO.class),
                new Gson().fromJson("{\"name\":\"丙\"}", SocWomenDTO.class)));
        TestServer.await(() -> texts(list, R.id.tv_username).equals(List.of("乙", "丙")));
    }
}
