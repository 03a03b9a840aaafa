/*
 * Tests how WXEntryActivity handles an auth response. On success it exchanges the code for an
 * access token and fetches user info with the returned openid and token. It then posts a
 * WxInfoEntity on EventBus and finishes. setUp points the request host at the TestServer through a
 * system property, and every failure path finishes the activity without posting.
 */
package cc.orange.wxapi;

import static org.junit.Assert.*;

import cc.orange.TestServer;
import cc.orange.entity.WxInfoEntity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {
    /**
     * The exact path and query the activity requests for the token; respond() always sends code
     * c1.
     */
    private static final String TOKEN = "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=c1&grant_type=authorization_code";
    @Rule
    public TestServer server = new TestServer();
    private WxInfoEntity posted;

    @Subscribe
    public void on(WxInfoEntity bean) {
        posted = bean;
    }

    @Before
    public void setUp() {
        // The trailing slash is stripped because the request paths begin with a slash.
        System.setProperty("xutils.wx.host", server.server.url("/").toString().replaceAll("/$", ""));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        System.clearProperty("xutils.wx.host");
    }

    private WXEntryActivity respond(int errCode) {
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "c1";
        a.onResp(resp);
        return a;
    }

    @Test
    public void codeGetsTokenThenUserInfoPostsItAndCloses() {
        // The second reply is keyed by the openid and access_token from the first, so user info is
        // only served with values taken from the token reply.
        server.reply(TOKEN, "{\"access_token\":\"t1\",\"openid\":\"o1\"}")
                .reply("/sns/userinfo?openid=o1&access_token=t1", "{\"openid\":\"o1\",\"nickname\":\"小明\",\"sex\":1}");
        WXEntryActivity a = respond(BaseResp.ErrCode.ERR_OK);
        TestServer.await(a::isFinishing);
        assertEquals("o1", posted.getOpenid());
        assertEquals("小明", posted.getNickname());
    }

    @Test
    public void errorsCloseWithoutLogin() {
        // A cancelled response finishes at once and sends no request.
        assertTrue(respond(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertTrue(server.requests.isEmpty());

        // No token reply is registered, so the token request fails with a toast. The requests list
        // keeps growing across calls, giving 1 and then 2.
        WXEntryActivity a = respond(BaseResp.ErrCode.ERR_OK);
        TestServer.await(a::isFinishing);
        assertEquals("获取token失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests.size());

        ShadowToast.reset();
        // A reply carrying an error code instead of a token gives the same toast, and nothing is
        // ever posted.
        server.reply(TOKEN, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        a = respond(BaseResp.ErrCode.ERR_OK);
        TestServer.await(a::isFinishing);
        assertEquals("获取token失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.requests.size());
        assertNull(posted);
    }
}
