/*
 * Robolectric tests of the discover screen: its two-page pager and labels, the feed loaded from
 * /dynamicAll, publishing, the login gate on post actions, one user's posts in MsgActivity, view
 * rebuilds, failures and image tile size. Each test drives real activities against TestServer. It
 * registers JSON replies by path, then checks the decoded form bodies the app sent. All waits go
 * through await, so network callbacks reach the main looper before checks run.
 */
package cc.orange;

import static cc.orange.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.adapter.MsgaImgAdapter;
import cc.orange.mainView.ConversationListActivity;
import cc.orange.mainView.Discover1Fragment;
import cc.orange.mainView.DiscoverFragment;
import cc.orange.mainView.MainActivity;
import cc.orange.mainView.MsgActivity;
import cc.orange.mainView.SendDynamicActivity;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * Two posts from authors 7 and 8. Their status values, 1 and 0, go with the different like
     * icons the rows start with in postActionsNeedLogin.
     */
    private static final String POSTS = "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":11,\"womanId\":7,\"status\":1,\"name\":\"小雨\"},"
            + "{\"id\":12,\"womanId\":8,\"status\":0,\"name\":\"思思\"}]}";
    /**
     * A successful reply that carries no posts.
     */
    private static final String EMPTY = "{\"code\":0,\"msg\":\"\",\"data\":[]}";

    @Rule
    public TestServer server = new TestServer();
    /**
     * These fields are set by discover, feed and rows and reused by the row helpers, so those
     * methods must run first in a test.
     */
    private MainActivity main;
    private View page;
    private RecyclerView rows;

    private View discover() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consuming this start means later checks of started activities see only the ones the test
        // caused.
        shadowOf(main).getNextStartedActivity(); // the permission request at start
        return view(main, DiscoverFragment.class);
    }

    /**
     * Searches only the activity's own fragment list and returns null until a fragment of the
     * given type is present, which lets callers poll for it.
     */
    private static View view(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Opens the feed page by its label and waits for count rows. */
    private void feed(int count) {
        // Tapping the second label moves the pager to the feed page, whose fragment may only be
        // created later, hence the polling.
        discover().findViewById(R.id.disc_text2).performClick();
        await(() -> (page = view(main, Discover1Fragment.class)) != null);
        rows(count);
    }

    private void rows(int count) {
        rows = page.findViewById(R.id.stroll_frame);
        // Both counts must match so that every row is laid out and
        // findViewHolderForAdapterPosition in row returns a holder instead of null.
        await(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
    }

    private View row(int i, int id) {
        return rows.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private int icon(int i) {
        // Robolectric records the resource each drawable was loaded from, so the like icon can be
        // compared by drawable id.
        return shadowOf(((ImageView) row(i, R.id.disc_item_img2)).getDrawable()).getCreatedFromResId();
    }

    private int colour(int i) {
        return ((TextView) row(i, R.id.disc_item_text3)).getCurrentTextColor();
    }

    /**
     * Label typefaces and the two header areas follow the pager, both when a label is clicked and
     * when the page is set directly.
     */
    @Test
    public void pagesKeepLabelsInStep() {
        View d = discover();
        TextView t1 = d.findViewById(R.id.disc_text1), t2 = d.findViewById(R.id.disc_text2);
        ViewPager2 pager = d.findViewById(R.id.disc_viewp);
        t2.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertSame(Typeface.DEFAULT_BOLD, t2.getTypeface());
        assertSame(Typeface.DEFAULT, t1.getTypeface());
        assertEquals(View.VISIBLE, d.findViewById(R.id.disc_rel1).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.disc_rel2).getVisibility());
        pager.setCurrentItem(0);
        assertSame(Typeface.DEFAULT_BOLD, t1.getTypeface());
        assertSame(Typeface.DEFAULT, t2.getTypeface());
        // Dividing the pixel size by scaledDensity turns it back into sp, so the selected label
        // must measure 21 sp.
        assertEquals(21f, t1.getTextSize() / d.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(View.GONE, d.findViewById(R.id.disc_rel1).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.disc_rel2).getVisibility());
    }

    @Test
    public void feedRefreshesAndShowsEmpty() throws Exception {
        server.reply("/dynamicAll", POSTS);
        feed(2);
        assertEquals(View.GONE, page.findViewById(R.id.ll_none).getVisibility());
        server.reply("/dynamicAll", EMPTY);
        // The refresh listener is read from SwipeRefreshLayout's private field, so a refresh can
        // be fired without a swipe gesture.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) pull.get(page.findViewById(R.id.smartRL));
        // With no reply registered the server answers 404, and the rows(0) that follows shows that
        // a failed refresh leaves the list empty.
        server.replies.remove("/dynamicAll");
        refresh.onRefresh();
        rows(0);
        server.reply("/dynamicAll", POSTS);
        refresh.onRefresh();
        rows(2);
        server.reply("/dynamicAll", EMPTY);
        refresh.onRefresh();
        // A successful but empty reply must show the ll_none placeholder as well as clearing the
        // rows.
        await(() -> page.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
        rows(0);
    }

    @Test
    public void publishReloadsFeedAndCloses() {
        server.reply("/dynamicAll", POSTS);
        feed(2);
        // The next feed load returns one post, so rows(1) at the end proves that publishing
        // reloaded the feed.
        server.reply("/dynamicAll", EMPTY.replace("[]", "[{\"id\":13,\"womanId\":9}]")).reply("/publishDynamic", EMPTY);
        // The submit button sits outside the feed fragment, so it is found from the root view.
        page.getRootView().findViewById(R.id.rl_submit).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SendDynamicActivity.class.getName(), intent.getComponent().getClassName());
        Activity send = Robolectric.buildActivity(SendDynamicActivity.class, intent).setup().get();
        send.findViewById(R.id.send_dynamic_submit).performClick();
        // Submitting with no text only shows a toast. The single entry checked in sent later shows
        // that this first attempt sent no request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.send_dynamic_edit)).setText("新动态");
        send.findViewById(R.id.send_dynamic_submit).performClick();
        await(send::isFinishing);
        // sent decodes the form body, so the typed Chinese text compares directly.
        assertEquals(List.of("token=&dynamic=新动态"), server.sent("/publishDynamic"));
        rows(1);
    }

    @Test
    public void postActionsNeedLogin() {
        server.reply("/dynamicAll", POSTS);
        feed(2);
        // Four actions while logged out must add exactly three toasts, open no popup and start no
        // activity.
        int toasts = ShadowToast.shownToastCount();
        row(0, R.id.disc_item_text3).performClick();
        row(0, R.id.disc_item_click1).performClick();
        row(0, R.id.disc_item_text4).performClick();
        row(0, R.id.discove_img1).performClick();
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Sets the isLogin_talk preference, after which the same actions go through.
        new ZXSharedPrefUtil().putBool("isLogin_talk", true);
        server.reply("/noWatch", EMPTY).reply("/defaultgetLike", EMPTY);
        row(0, R.id.disc_item_click1).performClick();
        // Choosing the hide option in the PopupDiscoView popup sends /noWatch for the first post's
        // author, womanId 7, with type 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.disco_popu_hide).performClick();
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("token=&userId=7&type=1"), server.sent("/noWatch"));
        row(0, R.id.disc_item_text4).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("uid"));
        assertEquals("小雨", chat.getStringExtra("name"));
        row(0, R.id.discove_img1).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("7", profile.getStringExtra("uid"));

        // Post 0 (status 1) starts on icon_disc_img6 and post 1 (status 0) on icon_disc_img5. Each
        // tap flips the icon, sets the label colour and sends /defaultgetLike with type 0 for the
        // first post and type 1 for the second.
        assertEquals(R.drawable.icon_disc_img6, icon(0));
        assertEquals(R.drawable.icon_disc_img5, icon(1));
        row(0, R.id.disc_item_text3).performClick();
        await(() -> icon(0) == R.drawable.icon_disc_img5);
        assertEquals(0xFFFF3062, colour(0));
        row(1, R.id.disc_item_text3).performClick();
        await(() -> icon(1) == R.drawable.icon_disc_img6);
        assertEquals(0xFF777777, colour(1));
        assertEquals(List.of("token=&publishId=11&likeMarkId=7&type=0", "token=&publishId=12&likeMarkId=8&type=1"),
                server.sent("/defaultgetLike"));
    }

    /**
     * MsgActivity shows one user's posts from /returnDongTai, keyed by the uid extra. It hides the
     * more-actions button and fetches again after the activity is recreated.
     */
    @Test
    public void userPostsInMsgActivity() {
        server.reply("/returnDongTai", POSTS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class).putExtra("uid", "5");
        ActivityController<MsgActivity> msg = Robolectric.buildActivity(MsgActivity.class, intent).setup();
        page = view(msg.get(), Discover1Fragment.class);
        rows(2);
        assertEquals(List.of("token=&uid=5"), server.sent("/returnDongTai"));
        assertEquals(View.GONE, row(0, R.id.disc_item_click1).getVisibility());
        page = view(msg.recreate().get(), Discover1Fragment.class);
        rows(2);
        assertEquals(List.of("token=&uid=5", "token=&uid=5"), server.sent("/returnDongTai"));
    }

    /**
     * Detaching and reattaching rebuilds a fragment's view. The feed fetches again and shows the
     * new single post, and the pager still reports two pages.
     */
    @Test
    public void rebuiltViewsKeepTheirPostsAndTwoPages() {
        server.reply("/dynamicAll", POSTS);
        feed(2);
        server.reply("/dynamicAll", EMPTY.replace("[]", "[{\"id\":13,\"womanId\":9}]"));
        RecyclerView rebuilt = TestServer.rebuildView(main, Discover1Fragment.class).getView().findViewById(R.id.stroll_frame);
        await(() -> rebuilt.getAdapter().getItemCount() == 1);
        ViewPager2 pager = TestServer.rebuildView(main, DiscoverFragment.class).getView().findViewById(R.id.disc_viewp);
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    /**
     * A non-zero code shows the server's msg as a toast and leaves no rows. In MsgActivity, an
     * unanswered /returnDongTai (404) shows the empty placeholder.
     */
    @Test
    public void failuresToastOrShowEmpty() {
        server.reply("/dynamicAll", "{\"code\":1,\"msg\":\"服务繁忙\"}");
        feed(0);
        await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class).putExtra("uid", "5");
        page = view(Robolectric.buildActivity(MsgActivity.class, intent).setup().get(), Discover1Fragment.class);
        await(() -> page.findViewById(R.id.ll_none).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void msgaImgTilesAreSquare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(new MsgaImgAdapter(Arrays.asList("a.png", "b.png"), 1));
        activity.setContentView(grid);
        await(() -> grid.getChildCount() == 2);
        View tile = grid.getChildAt(0).findViewById(R.id.item_msga_rel);
        // The expected side is a third of the screen width minus 100 px, using integer division: a
        // 960 px wide screen gives 320 - 100 = 220.
        int side = activity.getResources().getDisplayMetrics().widthPixels / 3 - 100;
        assertEquals(side, tile.getWidth());
        assertEquals(side, tile.getHeight());
    }
}
