/*
 * Exercises MainActivity's own behaviour: bottom-tab switching, the timed greeting popup, the
 * back-key toast and the update download started by an EventBus string event. It also covers
 * status-bar header sizing and location lookup with its permission handling. Tests reach into the
 * activity through its handler, reflection on static popup fields, and Robolectric shadows for
 * dialogs, permissions, toasts and the main looper. A Geocoder shadow returns a fixed city. String
 * events the activity posts are collected once the test registers itself.
 */
package cc.orange.mainView;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;
import cc.orange.TestServer;
import cc.orange.entity.HightEntity;
import cc.orange.utils.ScreenUtils;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TestServer server = new TestServer();
    /**
     * Collects every String event posted on EventBus while this instance is registered; only the
     * location test registers.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(String event) {
        events.add(event);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper by the given time and runs the delayed messages due in that
     * span; idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A selected tab shows the given drawable resource and its label in orange 0xFFFF8300.
     */
    private static void assertTab(MainActivity a, int img, int text, int icon) {
        assertEquals(icon, shadowOf(((ImageView) a.findViewById(img)).getDrawable()).getCreatedFromResId());
        assertEquals(0xFFFF8300, ((TextView) a.findViewById(text)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchByTapAndSwipe() {
        MainActivity a = start();
        ViewPager2 pager = a.findViewById(R.id.home_framel);
        assertTab(a, R.id.home_img1, R.id.home_text1, R.drawable.icon_home_img1_c);
        // Tapping the second tab moves the ViewPager2 to item 1 and marks that tab.
        a.findViewById(R.id.home_rel2).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTab(a, R.id.home_img2, R.id.home_text2, R.drawable.icon_home_img2_c);
        // Setting the pager directly stands in for a swipe. The tab marks follow page changes, not
        // only taps, so the fourth tab gets its drawable and the second label turns back to grey
        // 0xFF999999.
        pager.setCurrentItem(3);
        idle(0);
        assertTab(a, R.id.home_img4, R.id.home_text4, R.drawable.icon_home_img4_d);
        assertEquals(0xFF999999, ((TextView) a.findViewById(R.id.home_text2)).getCurrentTextColor());
    }

    @Test
    public void popupGreetsAllThenMessagesTabLogsIn() throws Exception {
        server.reply("/returnPerson", "{\"code\":0,\"data\":[{\"id\":7,\"name\":\"A\"},{\"id\":8,\"name\":\"B\"}]}");
        MainActivity a = start();
        // The test waits until message 1 is queued on the activity's handler; the popup is checked
        // against the time after that.
        TestServer.await(() -> a.handler.hasMessages(1));
        // At 1900 ms the window is still fully opaque. After 2100 ms in total the popup is showing
        // and the window alpha has dropped to 0.3.
        idle(1900);
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
        idle(200);
        java.lang.reflect.Field f = cc.orange.utils.popup.PopupHomeView.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(null);
        assertTrue(popup.isShowing());
        assertEquals(0.3f, a.getWindow().getAttributes().alpha, 0);
        assertEquals(2, ((RecyclerView) popup.getContentView().findViewById(R.id.home_popu_recycler1)).getAdapter().getItemCount());
        // Greeting all sends one /saveChat per returned person, ids 7 and 8, with the same
        // message; containsAll accepts either order.
        popup.getContentView().findViewById(R.id.home_popu_text2).performClick();
        assertFalse(popup.isShowing());
        TestServer.await(() -> server.sent("/saveChat").size() == 2);
        assertTrue(server.sent("/saveChat").containsAll(List.of("token=&userid=7&message=你好，可以聊一聊吗", "token=&userid=8&message=你好，可以聊一聊吗")));
        assertFalse(new ZXSharedPrefUtil().getBool("isLogin_talk", false));
        // Tapping the messages tab changes the stored login flag from false to true.
        a.findViewById(R.id.home_rel3).performClick();
        assertTrue(new ZXSharedPrefUtil().getBool("isLogin_talk", false));

        // A second activity replaces the static popupWindow, so the popup read through the same
        // field is built on b's context.
        MainActivity b = start();
        TestServer.await(() -> b.handler.hasMessages(1));
        idle(2000);
        assertSame(b, ((PopupWindow) f.get(null)).getContentView().getContext());
    }

    @Test
    public void returnPersonErrorToastsAndShowsNoPopup() {
        // An error code shows its msg as a toast, and no popup dims the window even after three
        // seconds.
        server.reply("/returnPerson", "{\"code\":1,\"msg\":\"服务繁忙\"}");
        MainActivity a = start();
        TestServer.await(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        idle(3000);
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
    }

    @Test
    public void backOnceToasts() {
        MainActivity a = start();
        // onKeyDown consumes the first back press and shows the press-again toast instead of
        // finishing.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Starts an update by posting a string with the "uploa_" prefix and the download URL. It then
     * taps the dialog's negative button and grants the storage permission the activity asks for,
     * which lets the download run.
     */
    private void update(MainActivity a, String path) {
        EventBus.getDefault().post("uploa_" + server.server.url(path));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, r.requestedPermissions[0]);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PERMISSION_GRANTED});
    }

    /**
     * True once the latest dialog is the one titled for download progress and it has been
     * dismissed.
     */
    private static boolean progressClosed() {
        Dialog d = ShadowDialog.getLatestDialog();
        return "下载进度".equals(shadowOf((AlertDialog) d).getTitle()) && !d.isShowing();
    }

    @Test
    public void updateDownloadsAndInstallsAndAFailureClosesProgress() {
        MainActivity a = start();
        // No reply is registered for /none.apk, so that download fails, and the test only waits
        // for the progress dialog to close.
        update(a, "/none.apk");
        TestServer.await(MainActivityTest::progressClosed);
        server.reply("/app.apk", "APK");
        update(a, "/app.apk");
        // A served file ends in a completion toast and a closed progress dialog. It also starts an
        // ACTION_VIEW install intent with the APK MIME type, pointing at the downloaded file.
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("apk下载完毕"));
        assertTrue(progressClosed());
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("app.apk"));
    }

    @Test
    public void headersTakeStatusBarHeight() {
        MainActivity a = start();
        idle(0);
        int h = ScreenUtils.getStatusBarHeight(a);
        assertTrue(h > 0);
        // The status-bar height is posted as a sticky HightEntity. The home, discover and message
        // fragments each set their title view to that height; MessageFragment uses msg_title and
        // the others home_title.
        assertEquals(h, EventBus.getDefault().getStickyEvent(HightEntity.class).getHight());
        List<Integer> heights = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            int id = f instanceof MessageFragment ? R.id.msg_title : R.id.home_title;
            if (f instanceof HomeFragment || f instanceof DiscoverFragment || f instanceof MessageFragment) {
                heights.add(f.getView().findViewById(id).getLayoutParams().height);
            }
        }
        assertEquals(List.of(h, h, h), heights);
    }

    /**
     * Robolectric shadow for Geocoder that returns one Address for any coordinates, so the city
     * text is fixed.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locationGrantedPostsCity() {
        // Both location permissions are granted and a last known GPS location is set. Startup then
        // posts city and district joined by a space under "locat_", and the city alone under
        // "locat2_".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        EventBus.getDefault().register(this);
        start();
        assertTrue(events.contains("locat_杭州市 西湖区"));
        assertTrue(events.contains("locat2_杭州市"));
    }

    @Test
    public void locationDeniedOffersSettings() {
        MainActivity a = start();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Startup asks for location with request code 322. Denying both permissions shows the
        // location-permission dialog, and its positive button opens this app's details page in
        // settings.
        assertEquals(322, r.requestCode);
        a.onRequestPermissionsResult(322, r.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位权限", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cc.orange", settings.getDataString());
    }
}
