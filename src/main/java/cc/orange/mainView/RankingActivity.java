/*
 * Ranking screen that only sets its title through the base activity and adds no content.
 */
package cc.orange.mainView;

import android.os.Bundle;

import cc.orange.base.BaseActivity;

public class RankingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitled("排行榜");
    }
}
