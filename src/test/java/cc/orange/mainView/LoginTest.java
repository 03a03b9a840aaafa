/*
 * Checks the agreement gate and the login flow of LonginWxActivity, and how MainActivity reacts to
 * a posted login. The test class subscribes to WxInfoEntity on EventBus, so the posted field holds
 * the last login event the activity sent. It stays null until a login actually goes through. The
 * last test posts such an event itself and checks that MainActivity stores the openid and that
 * MineFragment shows the nickname.
 */
package cc.orange.mainView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cc.orange.R;
import cc.orange.TestServer;
import cc.orange.entity.WxInfoEntity;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public TestServer server = new TestServer();
    private WxInfoEntity posted;

    /**
     * Receives the login event; it is called only while this test instance is registered with
     * EventBus.
     */
    @Subscribe
    public void on(WxInfoEntity bean) {
        posted = bean;
    }

    private LonginWxActivity login() {
        return Robolectric.buildActivity(LonginWxActivity.class).setup().get();
    }

    @Test
    public void loginRefusedUntilAgreedThenPostsAndCloses() {
        LonginWxActivity a = login();
        // Registered after the activity is built, so only events caused by the clicks below reach
        // posted.
        EventBus.getDefault().register(this);
        a.findViewById(R.id.login_click).performClick();
        assertEquals("请先同意相关协议", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Both login buttons hit the same agreement check: neither posts an event nor finishes the
        // activity.
        a.findViewById(R.id.login_click3).performClick();
        assertEquals("请先同意相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(posted);
        assertFalse(a.isFinishing());

        View on = a.findViewById(R.id.login_img1), off = a.findViewById(R.id.login_img3);
        // login_img2 toggles agreement. The first tap shows login_img1 and makes login_img3
        // INVISIBLE, and a second tap after login reverses them.
        a.findViewById(R.id.login_img2).performClick();
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.INVISIBLE, off.getVisibility());
        // With agreement given, login posts a WxInfoEntity with a fixed openid and nickname and
        // finishes the activity.
        a.findViewById(R.id.login_click).performClick();
        assertEquals("12345sfdsfsdff6", posted.getOpenid());
        assertEquals("测试账号", posted.getNickname());
        assertTrue(a.isFinishing());

        a.findViewById(R.id.login_img2).performClick();
        assertEquals(View.INVISIBLE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
    }

    @Test
    public void agreementLinksOpenTheirPagesAndCloseButtonCloses() {
        LonginWxActivity a = login();
        TextView text = a.findViewById(R.id.login_text1);
        Spanned s = (Spanned) text.getText();
        String[][] want = {{"服务协议", "http://203.0.113.20:124/xieyi"}, {"隐私政策", "http://203.0.113.20:124/yonghu"}};
        String[] links = {"《用户服务协议》", "《隐私权政策》"};
        for (int i = 0; i < 2; i++) {
            // Adding one puts the index inside the link text, where the ClickableSpan covering it
            // is found.
            int at = s.toString().indexOf(links[i]) + 1;
            s.getSpans(at, at, ClickableSpan.class)[0].onClick(text);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(want[i][0], intent.getStringExtra("title"));
            assertEquals(want[i][1], intent.getStringExtra("url"));
        }
        a.findViewById(R.id.msga_rel5).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void postedLoginTakesEffectInMainActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MineFragment's view can appear after setup returns, so the test waits for its login row.
        TestServer.await(() -> main.findViewById(R.id.mine_login) != null);
        TextView row = main.findViewById(R.id.mine_login);
        assertEquals("点击登录", row.getText().toString());
        row.performClick();
        assertEquals(LonginWxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The row is read again from the rebuilt MineFragment view, since the posted login must
        // update the view that exists after the rebuild.
        row = TestServer.rebuildView(main, MineFragment.class).getView().findViewById(R.id.mine_login);

        WxInfoEntity bean = new WxInfoEntity();
        bean.setOpenid("o1");
        bean.setNickname("小明");
        // Posting directly skips the login screen. MainActivity then keeps the openid as its token
        // and in id_talk, sets the login flag, and the row shows the nickname.
        EventBus.getDefault().post(bean);
        assertEquals("o1", main.getTokens());
        assertEquals("o1", new ZXSharedPrefUtil().getString("id_talk"));
        assertTrue(new ZXSharedPrefUtil().getBool("isLogin_talk", false));
        assertEquals("小明", row.getText().toString());
    }
}
