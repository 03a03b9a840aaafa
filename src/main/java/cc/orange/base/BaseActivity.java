/*
 * Base activity with a shared progress dialog, a token read from shared preferences, a status-bar
 * height helper, and a title-bar layout whose back button closes the screen.
 */
package cc.orange.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.orange.R;
import cc.orange.utils.ScreenUtils;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoading_base call and reused after that.
     */
    private ProgressDialog loading;

    public void showLoading_base(Context context) {
        // The context is used only when the dialog is first created; later calls ignore it.
        if (loading == null) {
            loading = new ProgressDialog(context);
            loading.setMessage("加载中…");
        }
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) loading.show();
    }

    public void cancelLoading() {
        // Does nothing if loading was never shown.
        if (loading != null) loading.dismiss();
    }

    public String getTokens() {
        // Falls back to an empty string when no token has been saved.
        return new ZXSharedPrefUtil().getString("token", "");
    }

    public int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight(this);
    }

    protected void setContentTitled(String title) {
        // Replaces any earlier content view with the shared title layout, so it must run before
        // lookups of views from that layout.
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
