/*
 * Login screen that gates its two login buttons behind an agreement toggle and shows agreement
 * links inside a single line of text. A successful tap posts a WxInfoEntity on EventBus, and this
 * activity's own main-thread subscriber getLoginMsg receives it and finishes the screen.
 * getClickableHtml and setLinkClickable turn the HTML anchors into custom spans that open
 * WebViewActivity. Page begin and end are reported to TalkingData from resume and pause.
 */
package cc.orange.mainView;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.DisplayCutout;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.orange.R;
import cc.orange.base.BaseActivity;
import cc.orange.databinding.ActivityLonginWxBinding;
import cc.orange.entity.WxInfoEntity;
import cc.orange.utils.ClicksSpans;
import cc.orange.utils.StatusBarUtilView;
import cc.orange.utils.ZXToastUtil;

import com.tendcloud.tenddata.TalkingDataSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LonginWxActivity extends BaseActivity {
    /**
     * Agreement state: 0 means not agreed and 1 means agreed. Both login buttons refuse to post
     * while it is 0.
     */
    private int agreed = 0;
    private ActivityLonginWxBinding binding;
    private DisplayCutout cutoutDisp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_longin_wx);
        //监听关闭
        binding.msgaRel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择
        binding.loginImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. Going to 1 shows loginImg1 and hides loginImg3, and
                // going back to 0 does the reverse. INVISIBLE rather than GONE keeps each image's
                // space in the layout.
                if (agreed == 0) {
                    agreed = 1;
                    binding.loginImg1.setVisibility(View.VISIBLE);
                    binding.loginImg3.setVisibility(View.INVISIBLE);
                } else {
                    agreed = 0;
                    binding.loginImg1.setVisibility(View.INVISIBLE);
                    binding.loginImg3.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.loginClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.loginClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed == 0) {
                    ZXToastUtil.showToast("请先同意相关协议");
                    return;
                }
                // The post runs on the main thread, so the MAIN subscriber getLoginMsg runs
                // immediately and finishes this activity.
                WxInfoEntity bean = new WxInfoEntity();
                bean.setHeadimgurl("http://203.0.113.10:90/kefu.jpg");
                bean.setNickname("测试账号");
                bean.setOpenid("12345sfdsfsdff6");
                bean.setSex(0);
                EventBus.getDefault().post(bean);
            }
        });
        binding.loginClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed == 0) {
                    ZXToastUtil.showToast("请先同意相关协议");
                    return;
                }
                WxInfoEntity bean = new WxInfoEntity();
                bean.setHeadimgurl("http://203.0.113.10:90/kefu.jpg");
                bean.setNickname("测试账号");
                bean.setOpenid("12345sfdsfsdff6");
                bean.setSex(0);
                EventBus.getDefault().post(bean);
            }
        });

        String html_end = "<font color=\"#666666\">登录即同意<font " +
                "><a href= http://203.0.113.20:124/xieyi>《用户服务协议》</a " +
                "></font>和<font " +
                "><a href=http://203.0.113.20:124/yonghu>《隐私权政策》</a " +
                "></font></font>";
        binding.loginText1.setText(getClickableHtml(this, html_end));
        // LinkMovementMethod is what routes taps on the text to its clickable spans. Without it,
        // the spans built by getClickableHtml never receive onClick.
        binding.loginText1.setMovementMethod(LinkMovementMethod.getInstance());
        // Registration comes last in onCreate and is undone in onDestroy. While registered, any
        // WxInfoEntity posted from anywhere also finishes this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        StatusBarUtilView.transparencyBar(this);
        StatusBarUtilView.setLightStatusBar(this, true, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginMsg(WxInfoEntity bean) {
        finish();
    }


    /**
     * 处理Html点击事件
     */
    public static CharSequence getClickableHtml(Context context, String html) {
        // fromHtml turns each anchor into a URLSpan. Copying into a SpannableStringBuilder makes
        // the spans replaceable, and setLinkClickable swaps each one found. Text without anchors
        // comes back with the same characters.
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(),
                URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(context, clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    public static void setLinkClickable(final Context context,
                                        final SpannableStringBuilder clickableHtmlBuilder,
                                        final URLSpan urlSpan) {
        // The replacement span reuses the original's start, end and flags, so it covers exactly
        // the same characters.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClicksSpans clickableSpan = new ClicksSpans() {
            public void onClick(View view) {
                // The URL is tested for "yonghu" before "xieyi", so a URL holding both opens the
                // first page. A URL holding neither does nothing on tap, because its URLSpan is
                // removed below.
                if (urlSpan.getURL().contains("yonghu")) {
                    WebViewActivity.openH5Activity(context, "隐私政策", "http://203.0.113.20:124/yonghu");
                } else if (urlSpan.getURL().contains("xieyi")) {
                    WebViewActivity.openH5Activity(context, "服务协议", "http://203.0.113.20:124/xieyi");
                }
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // Removing the URLSpan leaves only the custom span on that range, so a tap runs only the
        // onClick above.
        clickableHtmlBuilder.removeSpan(urlSpan);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the local class name, the same value onPageEnd passes, so the begin and
        // end calls match.
        TalkingDataSDK.onPageBegin(this, getLocalClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalkingDataSDK.onPageEnd(this, getLocalClassName());
    }
}
