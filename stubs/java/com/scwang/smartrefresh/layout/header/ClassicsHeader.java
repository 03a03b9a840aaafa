// Stand-in for the smart-refresh library's ClassicsHeader (1.x API): a plain view, not shown.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

public class ClassicsHeader extends View {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
