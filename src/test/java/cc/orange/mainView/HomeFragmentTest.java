/*
 * Drives the home tab of MainActivity under Robolectric against a TestServer that returns canned
 * JSON per path and records each request body. Tests that need a login seed it in ZXSharedPrefUtil
 * before start(), because the first /homeVideo request is sent during setup and carries the stored
 * id. The helpers wait until the RecyclerView both reports and lays out the expected row count
 * before any row text is read. Tests then tap tabs, rows and popups and check the request bodies,
 * toasts, visibility and started intents that follow.
 */
package cc.orange.mainView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;
import cc.orange.TestServer;
import cc.orange.utils.popup.PopupHomeSpeedView;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Two rows; the second row's womanId 12 is what a tap on that row must send as the chat uid.
     */
    private static final String ROWS = "{\"code\":0,\"data\":[{\"womanName\":\"林小雨\",\"age\":23,\"signature\":\"旅行\",\"socVideo\":{\"womanId\":11}},"
            + "{\"womanName\":\"陈思思\",\"age\":25,\"signature\":\"做饭\",\"socVideo\":{\"womanId\":12}}]}";
    @Rule
    public TestServer server = new TestServer();
    private MainActivity activity;
    private RecyclerView list;

    /**
     * Builds the activity through setup(), so the fragment's first /homeVideo request is already
     * sent when this returns; replies must be registered before calling it.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.home_hf_recycler);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Waits for both counts because the adapter can report n items before layout has created n
     * child views, and row() reads child views by position.
     */
    private void awaitRows(int n) {
        TestServer.await(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
    }

    private String row(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void tabsLoadTheirVideosAndRowsOpenChat() {
        // The stored id 42 shows up as id=42 in every home request, and the login flag lets a row
        // tap open chat instead of the login screen.
        new ZXSharedPrefUtil().putString("id_talk", "42");
        new ZXSharedPrefUtil().putBool("isLogin_talk", true);
        server.reply("/homeVideo", ROWS);
        start();
        awaitRows(2);
        // The initial load uses type=3 and an empty token.
        assertEquals("token=&type=3&id=42", server.sent("/homeVideo").get(0));
        assertEquals("林小雨", row(0, R.id.mine_text1));
        assertEquals("23", row(0, R.id.mine_text2));
        assertEquals("旅行", row(0, R.id.mine_text3));
        // Tabs are tapped in the order text2, text3, text1, so request i+1 carries type i+1, that
        // is 1, 2, then 3. The marks array lists the matching indicators, so only the tapped tab's
        // indicator is VISIBLE and the other two are GONE.
        int[] tabs = {R.id.home_frag_text2, R.id.home_frag_text3, R.id.home_frag_text1};
        int[] marks = {R.id.home_ui2_tab2, R.id.home_ui2_tab3, R.id.home_ui2_tab1};
        for (int i = 0; i < 3; i++) {
            click(tabs[i]);
            awaitRows(2);
            assertEquals("token=&type=" + (i + 1) + "&id=42", server.sent("/homeVideo").get(i + 1));
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.findViewById(marks[j]).getVisibility());
            }
        }
        // Taps the second row, so the chat intent carries womanId 12 as a string together with
        // that row's name.
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("12", chat.getStringExtra("uid"));
        assertEquals("陈思思", chat.getStringExtra("name"));

        // After the fragment view is rebuilt, the new RecyclerView loads again and shows the
        // single row now served.
        server.reply("/homeVideo", "{\"code\":0,\"data\":[{\"womanName\":\"林小雨\",\"socVideo\":{\"womanId\":11}}]}");
        RecyclerView rebuilt = TestServer.rebuildView(activity, HomeFragment.class).getView().findViewById(R.id.home_hf_recycler);
        TestServer.await(() -> rebuilt.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rowTapLoggedOutAsksForLogin() {
        server.reply("/homeVideo", ROWS);
        start();
        awaitRows(2);
        list.getChildAt(0).performClick();
        // No login prefs are set in this test, so a row tap shows the login toast and opens
        // LonginWxActivity instead of chat.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LonginWxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListAndErrorCodeToast() {
        // An empty data array shows the no-data toast. A nonzero code then shows the server's msg
        // as a toast, and the adapter stays empty.
        server.reply("/homeVideo", "{\"code\":0,\"data\":[]}");
        start();
        TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        server.reply("/homeVideo", "{\"code\":1,\"msg\":\"服务繁忙\"}");
        click(R.id.home_frag_text2);
        TestServer.await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void noticesRotateEveryFiveSeconds() {
        // The banner first shows the first notice, and after five seconds of main-looper time it
        // has switched to the second.
        server.reply("/notice", "{\"code\":0,\"data\":[{\"notice\":\"第一条\"},{\"notice\":\"第二条\"}]}");
        start();
        TextSwitcher banner = activity.findViewById(R.id.home_hf_text12);
        TestServer.await(() -> "第一条".equals(((TextView) banner.getCurrentView()).getText().toString()));
        assertNotNull(banner.getInAnimation());
        assertNotNull(banner.getOutAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("第二条", ((TextView) banner.getCurrentView()).getText().toString());
    }

    /**
     * Opens the speed-match popup and reads its PopupWindow from PopupHomeSpeedView's static
     * popupWindow field by reflection, the test's only handle on it.
     */
    private PopupWindow speedPopup() throws Exception {
        click(R.id.home_frag_text4);
        java.lang.reflect.Field f = PopupHomeSpeedView.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        return (PopupWindow) f.get(null);
    }

    @Test
    public void speedMatchReloadsAndCancelLeaves() throws Exception {
        server.reply("/homeVideo", ROWS);
        server.reply("/getSpeedVideo", "{\"code\":0,\"data\":[{\"womanName\":\"赵安然\",\"socVideo\":{\"womanId\":13}}]}");
        start();
        awaitRows(2);
        PopupWindow popup = speedPopup();
        assertTrue(popup.isShowing());
        // Cancel dismisses the popup without a request, so after idling the list still holds the
        // two home rows.
        popup.getContentView().findViewById(R.id.speed_popu_cancel).performClick();
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        popup = speedPopup();
        // The match button dismisses the popup and replaces the list with the /getSpeedVideo
        // result. With no stored id the request body is exactly token=&type=2&id=.
        popup.getContentView().findViewById(R.id.speed_popu_text2).performClick();
        assertFalse(popup.isShowing());
        awaitRows(1);
        assertEquals("赵安然", row(0, R.id.mine_text1));
        assertEquals(java.util.List.of("token=&type=2&id="), server.sent("/getSpeedVideo"));
    }

    @Test
    public void rankingIconOpensRanking() {
        start();
        // The ranking icon starts RankingActivity without needing any server reply.
        click(R.id.home_frg_img2);
        assertEquals(RankingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
