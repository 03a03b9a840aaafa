/*
 * Shows a web page in a titled screen. openH5Activity packs the title and url into the intent.
 * onCreate reads them back, sets the title, adds a new WebView to the title_content FrameLayout
 * and loads the url.
 */
package cc.orange.mainView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cc.orange.R;
import cc.orange.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public static void openH5Activity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitled(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.title_content)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
