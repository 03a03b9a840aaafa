// Stand-in for the AMap location SDK's AMapLocation: an error code or a place.
package com.amap.api.location;

import android.location.Address;

/**
 * Unlike the SDK class, which extends android.location.Location, this stub has no coordinates.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final Address address;

    AMapLocation(int errorCode, String errorInfo, Address address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address.getAddressLine(0);
    }

    public String getProvince() {
        return address.getAdminArea();
    }

    public String getCity() {
        return address.getLocality();
    }

    public String getDistrict() {
        return address.getSubLocality();
    }
}
