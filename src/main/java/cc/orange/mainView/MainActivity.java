/*
 * Hosts the app's four main screens in a ViewPager2 with a hand-drawn bottom tab bar, and starts
 * several side tasks at launch. onCreate builds the pager and tabs, registers with EventBus,
 * fetches popup data and checks location permission. Fetched popup data is shown two seconds later
 * through the handler, and its chat choice sends a greeting to each listed user. Location results,
 * status bar height and the login flag leave as EventBus posts. String events starting with uploa_
 * open an update dialog that downloads and installs an APK. The clickButtonChat flag links the
 * popup to the third tab.
 */
package cc.orange.mainView;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cc.orange.R;
import cc.orange.adapter.MessageFragmentAdapter;
import cc.orange.base.BaseActivity;
import cc.orange.databinding.ActivityMainBinding;
import cc.orange.entity.BaseEntity;
import cc.orange.entity.HightEntity;
import cc.orange.entity.IsLoginsEntity;
import cc.orange.entity.MainPopuDataEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.HProgressDialogUtils;
import cc.orange.utils.RequestPermissions;
import cc.orange.utils.ScreenUtils;
import cc.orange.utils.StatusBarUtilView;
import cc.orange.utils.ZXToastUtil;
import cc.orange.utils.popup.PopupHomeView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.FileUtils;

import demo.smart.access.xutlis.util.ZXSharedPrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMainBinding binding;
    /**
     * Page order is fixed by the adds in onCreate: index 0 to 3 match the tab numbers used by
     * initTab and onClick.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MessageFragmentAdapter fragmentAdapter;
    /**
     * Restored from the isLogin_talk preference at startup, then overwritten and saved by
     * getLoginState whenever an IsLoginsEntity arrives.
     */
    private boolean isLogin = false;
    /**
     * Stays null until the popup request returns code 0; while null, showPopup does nothing.
     */
    private MainPopuDataEntity mainPopuDataEntity;
    /**
     * Any message runs showPopup; getPopupData queues what=1 with a 2000 ms delay, and onDestroy
     * removes what=1 so a pending popup is not shown after the activity is gone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showPopup();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        sharedPrefUtil = new ZXSharedPrefUtil();

        isLogin = sharedPrefUtil.getBool("isLogin_talk", false);
        binding.homeRel1.setOnClickListener(this);
        binding.homeRel2.setOnClickListener(this);
        binding.homeRel3.setOnClickListener(this);
        binding.homeRel4.setOnClickListener(this);
        // Paints tab 0 as selected up front, matching the pager's default first page before any
        // page callback has fired.
        initTab(0);


        /**
         * 设置是否展示隐私政策协议条款
         * */
        AMapLocationClient.updatePrivacyShow(this, true, true);
        /**
         * 设置是否同意隐私政策内容
         * */
        AMapLocationClient.updatePrivacyAgree(this, true);


        //初始化fragment
        fragments.add(new HomeFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        fragmentAdapter = new MessageFragmentAdapter(MainActivity.this, fragments);
        binding.homeFramel.setAdapter(fragmentAdapter);
        //最大的缓冲页数，有利于viewPager页面切换时候不会重走生命周期
        binding.homeFramel.setOffscreenPageLimit(4);
        // Keeps the bar in sync when the user swipes; after a tap, onClick paints the tab and
        // setCurrentItem then fires onPageSelected, which repaints the same tab.
        binding.homeFramel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                initTab(position);
            }
        });
        // From here on, sticky events posted earlier, such as IsLoginsEntity, reach the
        // subscribers below straight away.
        EventBus.getDefault().register(this);
        getPopupData();
        checkLocationPermission();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_rel1:
                initTab(0);
                binding.homeFramel.setCurrentItem(0);
                break;
            case R.id.home_rel2:
                initTab(1);
                binding.homeFramel.setCurrentItem(1);
                break;
            case R.id.home_rel3:
                // clickButtonChat is set to 1 only by the popup's chat choice, so only the first
                // tap on this tab after that posts IsLoginsEntity(true). getLoginState in this
                // class also receives that post, so isLogin becomes true and is saved.
                if(clickButtonChat==1){
                    clickButtonChat = 0;
                    EventBus.getDefault().post(new IsLoginsEntity(true));
                }
                initTab(2);
                binding.homeFramel.setCurrentItem(2);
                break;

            case R.id.home_rel4:
                initTab(3);
                binding.homeFramel.setCurrentItem(3);
                break;

        }
    }

    /**
     * 底部菜单栏
     */
    private void initTab(int tabNum) {
        // Resets all four tabs to their idle icon and grey text, then highlights the one matching
        // tabNum; a tabNum outside 0 to 3 leaves every tab idle.
        binding.homeImg1.setImageResource(R.drawable.icon_home_img1_d);
        binding.homeImg2.setImageResource(R.drawable.icon_home_img2_d);
        binding.homeImg3.setImageResource(R.drawable.icon_home_img3_d);
        binding.homeImg4.setImageResource(R.drawable.icon_home_img4_c);
        binding.homeText1.setTextColor(getResources().getColor(R.color.color_999));
        binding.homeText2.setTextColor(getResources().getColor(R.color.color_999));
        binding.homeText3.setTextColor(getResources().getColor(R.color.color_999));
        binding.homeText4.setTextColor(getResources().getColor(R.color.color_999));
        if (tabNum == 0) {
            binding.homeImg1.setImageResource(R.drawable.icon_home_img1_c);
            binding.homeText1.setTextColor(getResources().getColor(R.color.color_ff8300));
        }
        if (tabNum == 1) {
            binding.homeImg2.setImageResource(R.drawable.icon_home_img2_c);
            binding.homeText2.setTextColor(getResources().getColor(R.color.color_ff8300));
        }
        if (tabNum == 2) {
            binding.homeImg3.setImageResource(R.drawable.icon_home_img3_c);
            binding.homeText3.setTextColor(getResources().getColor(R.color.color_ff8300));
        }
        if (tabNum == 3) {
            binding.homeImg4.setImageResource(R.drawable.icon_home_img4_d);
            binding.homeText4.setTextColor(getResources().getColor(R.color.color_ff8300));
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        StatusBarUtilView.transparencyBar(this);//透明状态栏
        StatusBarUtilView.setLightStatusBar(this, true, true);  //设置状态栏字体颜色


        // Display cutouts exist only from API 28, so older devices always take the ScreenUtils
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // The root insets are read here because the view is attached; if they are null or
                // the call throws, cutoutDisp keeps its earlier value.
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null)
                    cutoutDisp = windowInsets.getDisplayCutout();
            } catch (Exception e) {
            }
            //检查机子有无刘海屏或者水滴屏
            if (cutoutDisp != null) {
                // Posted sticky so that fragments registering later, such as MessageFragment,
                // still receive the height when they register.
                EventBus.getDefault().postSticky(new HightEntity(getStatusBarHeight()));
            } else {
                EventBus.getDefault().postSticky(new HightEntity(ScreenUtils.getStatusBarHeight(this)));
            }
        } else {
            EventBus.getDefault().postSticky(new HightEntity(ScreenUtils.getStatusBarHeight(this)));
        }

    }

    /**
     * Written only in onAttachedToWindow on API 28 and up; it decides which status bar height
     * source is used.
     */
    private DisplayCutout cutoutDisp = null;

    /**
     * Runs from the handler after the popup data arrives; it shows the popup only when the entity
     * holds a non-empty data list.
     */
    public void showPopup() {
        if (mainPopuDataEntity != null) {
            if (mainPopuDataEntity.getData() != null && mainPopuDataEntity.getData().size() > 0) {
                PopupHomeView.showPopupwindow(MainActivity.this, mainPopuDataEntity, binding.homeFramel, new PopupHomeView.PopuStatus() {
                    @Override
                    public void popupShow() {
                    }

                    @Override
                    public void popupDismissClick1(String type) {
                        // Set for any dismiss type, so the next chat-tab tap posts the login
                        // event. Greetings go out only for type "1", one saveChat request per
                        // listed user; three users give three requests, each with its own loading
                        // dialog.
                        clickButtonChat = 1;
                        if (type.equals("1")) {
                            for (int i = 0; i < mainPopuDataEntity.getData().size(); i++) {
                                saveChat(mainPopuDataEntity.getData().get(i).getId() + "", "你好，可以聊一聊吗");
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Index 0 is the coarse permission and index 1 the fine one; checkLocationPermission and
     * onRequestPermissionsResult read them by these positions.
     */
    private static final String[] ACTIVITY_LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    private void checkLocationPermission() {
        int checkLocPers = ContextCompat.checkSelfPermission(this,
                ACTIVITY_LOCATION_PERMISSION[0]);
        int checkLocPers2 = ContextCompat.checkSelfPermission(this,
                ACTIVITY_LOCATION_PERMISSION[1]);
        // The request is made only when neither permission is held; if either one is granted,
        // location starts at once. Code 322 is the one onRequestPermissionsResult matches.
        if ((checkLocPers != PackageManager.PERMISSION_GRANTED) && (checkLocPers2 != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, ACTIVITY_LOCATION_PERMISSION, 322);
        } else {
            initLocations();
        }
    }

    public AMapLocationListener mLocationListener = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private void initLocations() {
        try {
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Error code 0 means success. Two strings are posted, "locat_" + city + " " +
                    // district and "locat2_" + city; city A and district B give "locat_A B" and
                    // "locat2_A". getUpdate here also receives them but ignores them unless they
                    // contain uploa_.
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            String address = amapLocation.getAddress();
                            String city = amapLocation.getCity();
                            String province = amapLocation.getProvince();
                            String district = amapLocation.getDistrict();
                            Log.e("---->locat", "address:" + address + ", getCity:" + city + ", getProvince:" + province + ", getDistrict:" + district);
                            EventBus.getDefault().post("locat_" + city + " " + district);
                            EventBus.getDefault().post("locat2_" + city);
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }
                    }
                }
            };
            //初始化AMapLocationClient
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // High-accuracy mode with the sign-in purpose, waiting for a fresh fix on a single
            // request, with address lookup on so getCity and getDistrict are filled, and the
            // location cache off.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn); //签到场景设置
            mLocationOption.setOnceLocationLatest(true); //单次定位时，是否等待GPS最新的定位结果
            mLocationOption.setNeedAddress(true);
            mLocationOption.setLocationCacheEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first means a client that is already running restarts with the new options.
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // If creating the client fails, the error is only printed; no location events are
            // posted and nothing retries.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the coarse permission, decides. On denial, a dialog that cannot
        // be dismissed offers the app's system settings page or a toast; on grant, location
        // starts.
        if (requestCode == 322) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //未获取位置权限
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("定位权限");
                dialog.setMessage("定位权限不可用");
                dialog.setPositiveButton("立即开启", (dialog1, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 123);
                });
                dialog.setNegativeButton("取消", (dialog12, which) -> {
                    Toast.makeText(getApplicationContext(), "没有获得权限，定位功能无法使用！", Toast.LENGTH_SHORT).show();
                });
                dialog.setCancelable(false);
                dialog.show();

            } else {
                initLocations();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for TalkingData is keyed by the local class name; onPause closes the same
        // key.
        TalkingDataSDK.onPageBegin(this, this.getLocalClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalkingDataSDK.onPageEnd(this, this.getLocalClassName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdate(String event) {
        // Expects "uploa_" followed by the download URL. split with limit 2 cuts only at the first
        // underscore, so later underscores stay in the URL; "uploa_abc_def" gives "abc_def".
        if (event.contains("uploa_")) {
            showUpdateDialog(event.split("_", 2)[1]);
        }
    }

    /**
     * Being sticky, this also receives the last IsLoginsEntity posted before registration. Each
     * value is saved so the next launch starts with it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLoginState(IsLoginsEntity event) {
        isLogin = event.isLogins();
        sharedPrefUtil.putBool("isLogin_talk", isLogin);
    }


    @Override
    protected void onDestroy() {
        // 不要忘了注销事件
        EventBus.getDefault().unregister(this);
        // Drops a popup still waiting in the handler so it cannot run against a destroyed
        // activity.
        handler.removeMessages(1);
        super.onDestroy();
    }

    private long mExitTime;
    private ZXSharedPrefUtil sharedPrefUtil;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press shows a toast and records the time; a second press within 1500
            // ms ends the process. mExitTime starts at 0, so the first press always takes the
            // toast branch.
            if ((System.currentTimeMillis() - mExitTime) > 1500) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Either 0 or 1: set to 1 by the popup's chat choice and cleared by the next tap on the chat
     * tab.
     */
    private int clickButtonChat = 0;

    private void showUpdateDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//新建消息框
        builder.setTitle("");//设置对话框标题
        builder.setMessage("发现新版本！请点击确定下载更新");
        // The negative-slot button carries the confirm label and starts the permission request and
        // download; the positive slot is labeled cancel and only closes the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPermissions_storage(url);
            }
        });//确定按钮，点击之后申请存储权限并下载更新
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    private void getPermissions_storage(String url) {
        // The download starts only after the storage permission callback reports success; the APK
        // is stored in the external downloads directory.
        RequestPermissions.getPermissions_storage(this, new RequestPermissions.SuccessInterf() {
            @Override
            public void onSuccess() {
                XUpdate.newBuild(MainActivity.this)
                        .supportBackgroundUpdate(true)
                        .apkCacheDir(FileUtils.getExtDownloadsPath())
                        .build().download(url, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(MainActivity.this, "下载进度", false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // Progress arrives as a fraction and is shown as a percentage: 0.374
                        // becomes 37.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public boolean onCompleted(File file) {

                        HProgressDialogUtils.cancel();                            //对文件进行安装

                        ZXToastUtil.showToast("apk下载完毕，文件路径：" + file.getPath());

                        // Installation is started here directly with the downloaded file's path,
                        // after the progress dialog is closed.
                        _XUpdate.startInstallApk(MainActivity.this, FileUtils.getFileByPath(file.getPath()));
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        HProgressDialogUtils.cancel();
                    }
                });


            }
        });

    }

    private void getPopupData() {
        ApiService apiService = RetrofitFactory.create(ApiService.class);

        // The token comes from getTokens; a loading dialog opens on start and is closed on both
        // success and error.
        apiService.returnPerson(getTokens()).enqueue(new DefaultCallback<MainPopuDataEntity>() {
            @Override
            public void onStart(Call<MainPopuDataEntity> call) {
                showLoading_base(MainActivity.this);
            }

            @Override
            public void onSuccess(Call<MainPopuDataEntity> call, MainPopuDataEntity response) {
                cancelLoading();
                if (response.getCode() == 0) {
                    mainPopuDataEntity = response;
                    // Only a code 0 response is kept and shown; the popup waits 2000 ms through
                    // the handler with what=1, the code that onDestroy removes.
                    handler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    ZXToastUtil.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call<MainPopuDataEntity> call, HttpError error) {
                // Network errors are dropped silently, so no popup appears and mainPopuDataEntity
                // stays null.
                cancelLoading();


            }
        });
    }

    /**
     * Sends message to one user id. A non-zero response code shows the server's message; network
     * errors only close the loading dialog.
     */
    private void saveChat(String userid, String message) {
        ApiService apiService = RetrofitFactory.create(ApiService.class);
        apiService.saveChat(getTokens(), userid, message).enqueue(new DefaultCallback<BaseEntity>() {
            @Override
            public void onStart(Call<BaseEntity> call) {
                showLoading_base(MainActivity.this);
            }

            @Override
            public void onSuccess(Call<BaseEntity> call, BaseEntity response) {
                cancelLoading();
                if (response.getCode() != 0) {
                    ZXToastUtil.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Call<BaseEntity> call, HttpError error) {
                cancelLoading();
            }
        });
    }

}
