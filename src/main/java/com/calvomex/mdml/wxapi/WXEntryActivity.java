/*
 * Completes a WeChat login after the SDK routes the response here through handleIntent in
 * onCreate. On success, onResp passes the authorization code to getToken. Its asynchronous xUtils
 * request trades the code for an access token and an openid, which getUserInfo then uses to
 * request the profile. The profile is parsed into a WxInfoEntity and posted on the default
 * EventBus, so the screen that started the login receives it as an event. Success and every
 * handled failure end with finish, so the activity exists only to process one response.
 */
package com.calvomex.mdml.wxapi;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cc.orange.R;
import cc.orange.entity.WxInfoEntity;
import cc.orange.entity.WxTokenEntity;
import cc.orange.utils.ZXToastUtil;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Holds the SDK handle that is built in onCreate and used to dispatch the launching intent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Lets the SDK decode the launching intent and call back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
        Log.v("---->","asds1");
    }

    @Override
    public void onReq(BaseReq req) {
    }

    //请求回调
    @Override
    public void onResp(BaseResp resp) {
        Log.v("---->222",""+resp.errCode);
        // Any result other than ERR_OK, for example a cancelled login, simply closes the screen
        // without a message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast relies on the response coming from a login (SendAuth) request, because only
            // that type carries the code.
            String code=((SendAuth.Resp) resp).code;
            getToken(code);
        }else{
            finish();
        }
    }

    private void getToken(String code) {
        RequestParams requestParams = new RequestParams("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WxTokenEntity wxTokenEntity=new Gson().fromJson(result,WxTokenEntity.class);
                // An error reply from the server parses into an entity without a token, so a null
                // token marks failure here; transport failures go to onError.
                if (wxTokenEntity.getAccessToken() == null) {
                    ZXToastUtil.showToast("获取token失败");
                    finish();
                    return;
                }
                // Chains the profile request, passing the openid received together with the token.
                getUserInfo(wxTokenEntity.getAccessToken(),wxTokenEntity.getOpenid());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ZXToastUtil.showToast("获取token失败");
                Log.v("---->444",""+ex.toString());
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.v("---->555",""+cex.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        RequestParams requestParams = new RequestParams("https://api.weixin.qq.com/sns/userinfo?openid="+openid+"&access_token="+accessToken);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.v("---->ac_userinfos-",""+result);
                WxInfoEntity wxInfoEntity=new Gson().fromJson(result,WxInfoEntity.class);
                // The posted entity reaches EventBus subscribers for WxInfoEntity; nothing here
                // stores it.
                EventBus.getDefault().post(wxInfoEntity);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ZXToastUtil.showToast("获取用户信息失败");
                finish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
