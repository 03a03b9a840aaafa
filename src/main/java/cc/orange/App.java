/*
 * On process start, sets up the preference and toast helpers with the application context, then
 * points Retrofit at a base URL read from a system property, with a fixed fallback when the
 * property is absent.
 */
package cc.orange;

import android.app.Application;

import cc.orange.utils.ZXToastUtil;

import com.xcheng.retrofit.RetrofitFactory;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ZXSharedPrefUtil.init(this);
        ZXToastUtil.init(this);
        RetrofitFactory.setBaseUrl(System.getProperty("orange.api", "http://127.0.0.1:8066/"));
    }
}
