/*
 * Hosts a Discover1Fragment built from 0 and the intent's uid extra. The savedInstanceState check
 * skips the add on recreation, when the fragment manager restores the fragment itself.
 */
package cc.orange.mainView;

import android.os.Bundle;

import cc.orange.R;
import cc.orange.base.BaseActivity;

public class MsgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitled("TA的动态");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.title_content, new Discover1Fragment(0, getIntent().getStringExtra("uid")))
                    .commit();
        }
    }
}
