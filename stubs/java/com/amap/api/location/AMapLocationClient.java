// Stand-in for the AMap location SDK's client: Android's last known location, named by its Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, whereas the SDK applies it to later fixes.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        // Answers at once on the calling thread, including the blocking geocoder lookup, whereas
        // the SDK reports later through the listener.
        listener.onLocationChanged(locate());
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        if (latest == null) {
            return new AMapLocation(12, "no known location", null);
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latest.getLatitude(), latest.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return new AMapLocation(0, "success", addresses.get(0));
            }
            return new AMapLocation(13, "no address for the location", null);
        } catch (IOException e) {
            return new AMapLocation(13, e.toString(), null);
        }
    }

    public void stopLocation() {
    }
}
