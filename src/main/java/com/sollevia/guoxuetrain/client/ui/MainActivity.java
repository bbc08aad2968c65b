/*
 * Hosts three bottom tabs by hiding and showing fragments in one container, and gives the home
 * fragment a one-shot location once the permission check is done. initView shows the home tab,
 * wires the radio group, listens on RxBus for the kicked-offline key and posts requestLocation.
 * initPresenter registers RongIM's user-info provider, which asks MainPresenter for the user; the
 * reply lands in queryUserSuccess and refreshes RongIM's cache. The AMap client is created only
 * after permission is granted and is destroyed in onDestroy.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.Manifest;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.mine.UserInfo;
import com.sollevia.guoxuetrain.client.fragment.HomeFragment;
import com.sollevia.guoxuetrain.client.fragment.MineFragment;
import com.sollevia.guoxuetrain.client.fragment.NearbyFragment;
import com.sollevia.guoxuetrain.client.mvp.contract.MainContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.MainPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;

/**
 * 主界面：底部“首页”“附近”“我的”三个标签切换对应的fragment。启动时定位一次，把经纬度和城市交给首页；
 * 为融云提供会话用户的信息。
 */
public class MainActivity extends BaseMVPActivity<MainContract.View, MainContract.Presenter>
        implements MainContract.View, AMapLocationListener {

    /**
     * Its children are the tab buttons. setTabColor casts every child to RadioButton, so the group
     * must hold nothing else.
     */
    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    /**
     * Each of these stays null until its tab is first shown, and hideFragments hides only the ones
     * that are not null.
     */
    private HomeFragment homeFragment;
    private NearbyFragment nearbyFragment;
    private MineFragment mineFragment;
    /**
     * A new transaction is assigned on every tab switch, because a transaction can be committed
     * only once.
     */
    private FragmentTransaction ft;

    /**
     * Stays null if location permission is never granted, which is why onDestroy checks it.
     */
    private AMapLocationClient mLocationClient;

    /**
     * Request code passed to the permission helper; RC_SETTINGS_SCREEN is used when sending the
     * user to the app's settings.
     */
    private static final int LOCATION_REQUEST = 1001;
    private static final int RC_SETTINGS_SCREEN = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The home tab is shown before the listener exists, so no checked-change event drives it.
        setSwitchFragment(0);
        setTabColor(R.id.rb_home);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its fragment index. An unknown id changes no fragment, but
                // still recolours the tabs.
                switch (checkedId) {
                    case R.id.rb_home:
                        setSwitchFragment(0);
                        break;
                    case R.id.rb_nearby:
                        setSwitchFragment(1);
                        break;
                    case R.id.rb_mine:
                        setSwitchFragment(2);
                        break;
                }
                setTabColor(checkedId);
            }
        });

        //账号在其他设备登录，本机被踢下线
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ActionEvent) {
                            ActionEvent action = (ActionEvent) o;
                            if (RxConstants.KICKED_OFFLINE_BY_OTHER_CLIENT.equals(action.getValue())) {
                                showShortToast("账号已在其他设备登录");
                                loginOut();
                            }
                        }
                    }
                });

        // Posted so the fix can only arrive once the home fragment's view exists (setCity needs it).
        rgMain.post(new Runnable() {
            @Override
            public void run() {
                requestLocation();
            }
        });
    }

    @Override
    public void initPresenter() {
        // RongIM asks for the users it shows; the answer comes back in queryUserSuccess and goes
        // into its cache, so null is returned here.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
                // uid and token come from saved preferences and are empty strings when nothing is
                // stored. id is the user RongIM is asking about.
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("id", userId);
                getPresenter().queryUser(map, false, true);
                return null;
            }
        }, true);
    }

    @Override
    public MainContract.Presenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public MainContract.View createView() {
        return this;
    }

    /**
     * Shows tab 0 (home), 1 (nearby) or 2 (mine) in main_container and hides the others in one
     * commit. Each fragment is added the first time its tab is shown.
     */
    private void setSwitchFragment(int i) {
        // Every step below goes into this one transaction, so the hides and the single show or add
        // take effect together.
        ft = getSupportFragmentManager().beginTransaction();
        // All known fragments are hidden first, so that only the chosen one remains visible after
        // the commit.
        hideFragments(ft);
        switch (i) {
            case 0:
                // Looking the fragment up by tag reuses one the FragmentManager already holds,
                // such as after the activity is recreated, instead of adding a second copy.
                homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.main_container, homeFragment, "HomeFragment");
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                nearbyFragment = (NearbyFragment) getSupportFragmentManager().findFragmentByTag("NearbyFragment");
                if (nearbyFragment == null) {
                    nearbyFragment = NearbyFragment.newInstance();
                    ft.add(R.id.main_container, nearbyFragment, "NearbyFragment");
                } else {
                    ft.show(nearbyFragment);
                }
                break;
            case 2:
                mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("MineFragment");
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.main_container, mineFragment, "MineFragment");
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it at once, so a
        // fragment's view does not exist right after this call.
        ft.commit();
    }

    /**
     * 隐藏已添加的Fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (nearbyFragment != null) {
            ft.hide(nearbyFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * The checked tab's text takes the primary colour, the others grey.
     */
    private void setTabColor(int checkedId) {
        // For example, if rb_nearby is checked, that button gets colorPrimary and the home and
        // mine buttons get tv_66_color.
        for (int i = 0; i < rgMain.getChildCount(); i++) {
            RadioButton button = (RadioButton) rgMain.getChildAt(i);
            int color = button.getId() == checkedId ? R.color.colorPrimary : R.color.tv_66_color;
            button.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    private void requestLocation() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The callback either starts a fix when permission is granted or passes the home page a
        // null position when it is denied.
        performCodeWithPermission(getString(R.string.rationale_location), LOCATION_REQUEST,
                permissions, new BaseActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allPerms) {
                        startLocation();
                    }

                    @Override
                    public void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean hasPermanentlyDenied) {
                        // Without a position the home page still loads, with no coordinates.
                        homeFragment.setLatlon(null);
                        // Only a permanent denial leads to the settings prompt, because the system
                        // will no longer show its own dialog.
                        if (hasPermanentlyDenied) {
                            alertAppSetPermission(getString(R.string.rationale_ask_again_location), RC_SETTINGS_SCREEN);
                        }
                    }
                });
    }

    /**
     * 单次定位
     */
    private void startLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With once-location set, the listener receives a single result and the client stops on
        // its own.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means a usable fix. A null location or any other code falls back to
        // loading the home page without coordinates.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // setLatlon loads the home page; "lat,lon" is the form it splits.
            homeFragment.setLatlon(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
            homeFragment.setCity(aMapLocation.getCity());
        } else {
            homeFragment.setLatlon(null);
        }
    }

    @Override
    public void queryUserSuccess(ChatResp res) {
        // The server's code is compared as the string "200". Any other code, or an empty list,
        // leaves RongIM's cache unchanged.
        if ("200".equals(res.getCode())) {
            UserInfo user = res.getList();
            if (user != null) {
                // RongIM keys users by string, so the numeric id is converted. The avatar URI is
                // the image host joined to the relative path in userimage.
                RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(user.getId()),
                        user.getUsername(), Uri.parse("http://app.example" + user.getUserimage())));
            }
        }
    }

    @Override
    public void queryUserFailed(String errorMsg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to RxLifecycle's bindToLifecycle, which ends a stream at the lifecycle event
        // that matches the one in which it was subscribed.
        return this.<T>bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if permission was granted and startLocation ran.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
