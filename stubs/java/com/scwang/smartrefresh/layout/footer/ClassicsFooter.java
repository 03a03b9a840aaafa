// Stand-in for the smart-refresh library's ClassicsFooter (1.x API): a plain view, not shown.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

public class ClassicsFooter extends View {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
