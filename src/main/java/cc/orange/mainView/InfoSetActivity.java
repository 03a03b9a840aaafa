/*
 * Settings screen that only sets its title through the base activity and adds no content below it.
 */
package cc.orange.mainView;

import android.os.Bundle;

import cc.orange.base.BaseActivity;

public class InfoSetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitled("设置");
    }
}
