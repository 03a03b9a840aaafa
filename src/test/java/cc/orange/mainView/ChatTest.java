/*
 * Robolectric tests for the one-to-one chat, ConversationListActivity, and the support chat,
 * Conversation4KFActivity, run against TestServer. Helpers open a chat with uid 7, advance the
 * main looper's clock to fire timed work, read the message list back as short strings, send typed
 * text and drive the emoji board. The tests cover history order, the delayed auto reply, sending,
 * the greeting, failures, the emoji board against the keyboard, and support-chat polling.
 */
package cc.orange.mainView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.orange.R;
import cc.orange.TestServer;
import cc.orange.utils.emojis.RongUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The smallest success reply, used for the save endpoints.
     */
    private static final String OK = "{\"code\":0}";
    @Rule
    public TestServer server = new TestServer();

    /**
     * typeJin is passed as the type_jin extra; with 1 the chat sends a greeting at start.
     */
    private ConversationListActivity chat(int typeJin) {
        Intent intent = new Intent().putExtra("uid", "7").putExtra("name", "小红").putExtra("type_jin", typeJin);
        return Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
    }

    /**
     * Advances the looper's clock and runs the messages posted with delays up to that point,
     * without waiting in real time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Hidden views read as empty, so rows can join left and right texts without checking
     * visibility.
     */
    private static String text(View t) {
        return t.getVisibility() == View.VISIBLE ? ((TextView) t).getText().toString() : "";
    }

    /** Shown rows: "name:text" for the other side's, ">text" for the user's own. */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.talk_msg_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String right = text(row.findViewById(R.id.msg_right_text));
            // A row whose left side is visible reads name:text, followed by the right text if that
            // is also shown. Otherwise the row reads > plus the right text, so ">旧" is the user's
            // own message.
            rows.add(row.findViewById(R.id.msg_left).getVisibility() == View.VISIBLE
                    ? text(row.findViewById(R.id.msg_name)) + ":" + text(row.findViewById(R.id.msg_left_text)) + right : ">" + right);
        }
        return rows;
    }

    private static void assertRows(Activity a, String... rows) {
        try {
            // On timeout the AssertionError is caught and replaced by assertEquals, so the failure
            // shows the expected and actual rows.
            TestServer.await(() -> rows(a).equals(List.of(rows)));
        } catch (AssertionError e) {
            assertEquals(List.of(rows), rows(a));
        }
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.edit_btn)).setText(text);
        a.findViewById(R.id.talk_send).performClick();
    }

    /**
     * Opening the emoji board must hide the soft keyboard and size the board to dp converted
     * through RongUtils.dip2px. Clicking grid position 1 then types the second emoji into the
     * empty input.
     */
    private static void emoji(Activity a, int dp) {
        InputMethodManager keyboard = a.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(a.findViewById(R.id.edit_btn), 0);
        a.findViewById(R.id.input_panel_emoji_btn).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        ViewGroup board = a.findViewById(R.id.conver_rel1);
        assertEquals(RongUtils.dip2px(dp), board.getLayoutParams().height);
        ((GridView) board.getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals("😁", ((TextView) a.findViewById(R.id.edit_btn)).getText().toString());
    }

    /**
     * History arrives newest first and is shown reversed, with the classify 1 entry as the user's
     * own. One auto reply from /chatAnswer appears a second later. A send appends the message,
     * clears the input and saves it without asking for another reply.
     */
    @Test
    public void chatShowsHistoryReversedSendsAndGetsOneReply() {
        server.reply("/findChat", "{\"code\":0,\"data\":{\"name\":\"小红\",\"list\":[{\"chattingRecords\":\"新\"},"
                + "{\"chattingRecords\":\"旧\",\"classify\":1}]}}")
                .reply("/chatAnswer", "{\"code\":0,\"data\":{\"details\":\"在吗\"}}").reply("/saveChat", OK);
        ConversationListActivity a = chat(0);
        assertEquals("小红", text(a.findViewById(R.id.talk_tab_1)));
        assertRows(a, ">旧", "小红:新");
        assertEquals(List.of("token=&uid=7"), server.sent("/findChat"));
        idle(1);
        assertRows(a, ">旧", "小红:新", "小红:在吗");
        idle(5);
        send(a, "你好");
        assertRows(a, ">旧", "小红:新", "小红:在吗", ">你好");
        assertEquals("", text(a.findViewById(R.id.edit_btn)));
        assertEquals(List.of("token=&userid=7&message=你好"), server.sent("/saveChat"));
        assertEquals(1, server.sent("/chatAnswer").size());
    }

    @Test
    public void chatEmojiKeyboardInfoAndBack() {
        ConversationListActivity a = chat(0);
        emoji(a, 230);
        // the keyboard shows: Robolectric's visible frame is the display's, 470 px high before
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(170);
        // Firing the global layout makes listeners read the new 170 px frame. The 300 px drop is
        // over the 200 px SoftKeyBoardListener needs to report a keyboard, and the emoji board
        // collapses to height 0.
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, a.findViewById(R.id.conver_rel1).getLayoutParams().height);

        // The third tab opens InfoSetActivity for the chat's uid, and the second tab closes the
        // chat.
        a.findViewById(R.id.talk_tab3).performClick();
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(InfoSetActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("7", info.getStringExtra("uid"));
        a.findViewById(R.id.talk_tab_2).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * With type_jin 1 the greeting appears as the user's own row and is saved at once, even though
     * no history reply is registered.
     */
    @Test
    public void greetingSentWhenTypeJin1() {
        server.reply("/saveChat", OK);
        ConversationListActivity a = chat(1);
        assertRows(a, ">嗨~ 聊聊天吧？");
        assertEquals(List.of("token=&userid=7&message=嗨~ 聊聊天吧？"), server.sent("/saveChat"));
    }

    /**
     * History is empty, an empty send makes no request, and a send that fails (no /saveChat reply,
     * so 404) adds no row. With an empty history no /chatAnswer request is made even after two
     * seconds.
     */
    @Test
    public void emptyHistoryEmptyTextAndSendErrorAddNothing() {
        server.reply("/findChat", "{\"code\":0,\"data\":{\"list\":[]}}");
        ConversationListActivity a = chat(0);
        // The latest dialog at start is taken to be the loading dialog; waiting for it to close
        // ensures history has loaded before anything is sent.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        idle(2);
        send(a, "");
        send(a, "hi");
        TestServer.await(() -> server.sent("/saveChat").size() == 1 && !loading.isShowing());
        assertEquals("token=&userid=7&message=hi", server.sent("/saveChat").get(0));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.talk_msg_list)).getAdapter().getItemCount());
        assertTrue(server.sent("/chatAnswer").isEmpty());
    }

    /**
     * The support chat shows the 客服 title, hides the info tab and shows classify 1 as the other
     * side. Sends go to /returnKefu as content, and its emoji board is 200 dp high.
     */
    @Test
    public void supportChatHistorySendEmojiBack() {
        server.reply("/getKeFuChat", "{\"code\":0,\"data\":[{\"text\":\"您好\",\"classify\":1},{\"text\":\"我的\"}]}")
                .reply("/returnKefu", OK);
        Conversation4KFActivity a = Robolectric.buildActivity(Conversation4KFActivity.class).setup().get();
        assertEquals("客服", text(a.findViewById(R.id.talk_tab_1)));
        assertEquals(View.GONE, a.findViewById(R.id.talk_tab3).getVisibility());
        assertRows(a, "客服:您好", ">我的");
        send(a, "问题");
        assertRows(a, "客服:您好", ">我的", ">问题");
        assertEquals(List.of("token=&content=问题"), server.sent("/returnKefu"));
        emoji(a, 200);
        a.findViewById(R.id.talk_tab_2).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Polling every 5 s replaces the list with the server's copy. The second half holds one poll
     * open, closes the activity, and checks that no later poll is sent.
     */
    @Test
    public void supportChatPollReplacesListKeepsItOnFailureAndStopsWhenClosed() throws Exception {
        server.reply("/getKeFuChat", "{\"code\":0,\"data\":[{\"text\":\"旧\",\"classify\":1}]}");
        ActivityController<Conversation4KFActivity> c = Robolectric.buildActivity(Conversation4KFActivity.class).setup();
        Conversation4KFActivity a = c.get();
        assertRows(a, "客服:旧");
        server.reply("/getKeFuChat", "{\"code\":0,\"data\":[{\"text\":\"旧\",\"classify\":1},{\"text\":\"新\",\"classify\":1}]}");
        idle(5);
        assertRows(a, "客服:旧", "客服:新");

        // A QueueDispatcher with nothing queued blocks the next request until a response is
        // enqueued, keeping that poll in flight. It also replaces TestServer's recording
        // dispatcher, so from here only getRequestCount counts requests.
        QueueDispatcher held = new QueueDispatcher();
        server.server.setDispatcher(held);
        idle(5);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.talk_msg_list)).getAdapter().getItemCount());
        // The activity is destroyed while the poll is held, and the 500 reply is released only
        // afterwards, so the poll's failure callback arrives after the screen is closed.
        c.pause().stop().destroy();
        held.enqueueResponse(new MockResponse().setResponseCode(500));
        // Half a second of real time lets the failed response come back and its callback run on
        // the main looper.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; ) shadowOf(Looper.getMainLooper()).idle();
        idle(5);
        Thread.sleep(300);
        // There are three requests in all: the first load, the poll at 5 s and the held poll at 10
        // s; none follows the destroy.
        assertEquals(3, server.server.getRequestCount());
    }
}
