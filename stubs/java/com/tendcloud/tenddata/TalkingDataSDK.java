// Stand-in for the TalkingData analytics SDK: page views are only logged.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataSDK {
    private static final String TAG = "TalkingDataSDK";

    public static void onPageBegin(Context context, String pageName) {
        Log.i(TAG, "page begin: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end: " + pageName);
    }
}
