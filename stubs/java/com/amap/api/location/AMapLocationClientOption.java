// Stand-in for the AMap location SDK's AMapLocationClientOption: a last known location needs none of these.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * These setters discard their values, whereas the SDK's option keeps them.
     */
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }
}
