/*
 * Shows a map of the user's position and of nearby shops. The map is set up once on creation, and
 * because this fragment is the map's location source, the map calls activate to start a location
 * client whose fixes arrive in onLocationChanged. The first successful fix places the user's
 * marker, centres the camera and asks the presenter for nearby shops; refreshSuccess then adds a
 * marker per shop and fits the camera around the user. Later fixes either animate the camera along
 * with the marker or move only the marker, depending on a follow flag that a map touch clears and
 * onResume sets again. Pausing stops location updates, and tapping a shop marker opens that shop.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.nearby.Nearby;
import com.sollevia.guoxuetrain.client.bean.nearby.NearbyResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.NearbyContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.NearbyPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:附近
 */
public class NearbyFragment extends BaseMVPFragment<NearbyContract.View, NearbyContract.Presenter>
        implements AMap.OnMapClickListener, LocationSource, NearbyContract.View, AMap.OnMarkerClickListener,
        AMap.OnMapTouchListener,AMapLocationListener {

    /**
     * Request code for the location and phone-state permission request; RC_SETTINGS_SCREEN below
     * is the separate code used when sending the user to the app settings screen.
     */
    private static final int LOCATION_REQUEST = 10001;
    public static final String TAG = "NearbyFragment";

    @BindView(R.id.amapView)
    MapView mMapView;

    private AMap mAMap;

    private OnLocationChangedListener mListener;

    private static NearbyFragment fragment = null;

    /**
     * Shops from the last successful nearby response, replaced as a whole on each such reply.
     */
    private List<Nearby> datas = new ArrayList<Nearby>();

    /**
     * Latitude and longitude of the most recent successful fix, updated on every successful fix.
     */
    public double lat ;
    public double lon ;

    private AMapLocationClient mMapLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private boolean isFirstLoc = true;

    private boolean isShowProgrss = true;
    /**
     * Map projection, fetched on the first follow-mode move and kept afterwards.
     */
    Projection projection;

    /**
     * Created on the first successful fix; while it is null, the next successful fix is handled as
     * the first one and triggers the nearby request.
     */
    private Marker locationMarker;                  //细线圆点标记

    // 动画效果时，是否选择同步移动小蓝点和地图
    boolean useMoveToLocationWithMapMode = true;

    /**
     * One callback reused for every follow-mode animation; it holds the target of the latest
     * animation only.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /**
     * Last successful fix; the refresh button does nothing until it is set, and the shop bounds
     * are centred on it.
     */
    private LatLng locationPoint;
    private static final int RC_SETTINGS_SCREEN = 10002;

    /**
     * Lazily creates one shared instance with double-checked locking, so every call after the
     * first returns the same fragment object until it is destroyed.
     */
    public static NearbyFragment newInstance() {
        if (fragment == null) {
            synchronized (NearbyFragment.class) {
                if (fragment == null) {
                    fragment = new NearbyFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView() {
        setHeaderTitle("附近", Constants.Position.CENTER);
    }

    @Override
    public NearbyContract.Presenter createPresenter() {
        return new NearbyPresenter(mContext);
    }

    @Override
    public NearbyContract.View createView() {
        return this;
    }

    @Override
    protected void onSavedInstanceState(Bundle bundle) {
        super.onSavedInstanceState(bundle);
        // Base-fragment hook; forwards the bundle to the map view, as onSaveInstanceState also
        // does.
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onCreateSavedInstanceState(Bundle savedInstanceState) {
        super.onCreateSavedInstanceState(savedInstanceState);
        // The map view must receive onCreate before getMap is called below.
        mMapView.onCreate(savedInstanceState);
        // The permission request runs asynchronously; the map setup below does not wait for its
        // result.
        requestPermissions();

        // Listeners and the location source are registered only once, even if this hook runs again
        // while the map object is kept.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
    }

    @OnClick(R.id.iv_location_refresh)
    public void locationRefresh(){
        if (locationPoint!=null){
            // Zoom level 15 matches the level used when the first fix centres the camera.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationPoint,15));
        }
    }



    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMapTouchListener(this);
        mAMap.setOnMarkerClickListener(this);

        // Registering this fragment as location source makes the map call activate and deactivate,
        // which start and stop the location client.
        mAMap.setLocationSource(this);
        // The built-in locate button is hidden; the layout's refresh button, bound to
        // locationRefresh, recentres instead.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);

        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }


    private void requestPermissions() {
        String rational = getString(R.string.rationale_location);
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE};

        // Nothing happens when every permission is granted; when some are denied, only a permanent
        // denial leads to the settings prompt, and a plain denial is ignored.
        performCodeWithPermission(rational, LOCATION_REQUEST, permission, new PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPerms) {
            }

            @Override
            public void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean hasPermanentlyDenied) {
                if (hasPermanentlyDenied) {
                    alertAppSetPermission(getString(R.string.rationale_ask_again_location), RC_SETTINGS_SCREEN);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Follow mode is turned back on each time the fragment resumes, undoing any earlier map
        // touch.
        useMoveToLocationWithMapMode = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops and releases the location client while paused; follow mode is also turned off so
        // nothing animates in the background.
        deactivate();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("TAG", "maponDestroy:");
        if (null != mMapView) {
            mMapView.onDestroy();
        }

        if (null != mAMap) {
            mAMap = null;
        }

        if (null != locationMarker) {
            locationMarker = null;
        }

        if (null != mMapLocationClient) {
            mMapLocationClient.onDestroy();
        }
        // The shared instance would keep the destroyed host alive, so the next host gets a new one.
        fragment = null;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener; onLocationChanged ignores every fix while it is null.
        mListener = onLocationChangedListener;
        startLocationOption();
    }


    /**
     * 开始定位。
     */
    private void startLocationOption() {
        // The null check starts at most one client per activation; deactivate clears the field so
        // the next activate builds a new one.
        if (mMapLocationClient == null) {
            mMapLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mMapLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A new fix is requested every 2000 ms.
            mLocationOption.setInterval(2000);
            //设置定位参数
            mMapLocationClient.setLocationOption(mLocationOption);

            // 按设定的间隔持续发起定位请求，在deactivate()中停止
            mMapLocationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first turns any fix delivered after this point into a no-op.
        mListener = null;
        if (mMapLocationClient != null) {
            mMapLocationClient.stopLocation();
            mMapLocationClient.onDestroy();
        }
        // Cleared so the next activate creates a fresh client instead of reusing a destroyed one.
        mMapLocationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving after deactivate, and null fixes, are dropped.
        if (mListener != null && aMapLocation != null) {
            // Error code 0 marks success; any other code shows a toast with the code and message
            // and leaves the marker and camera as they are.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                Log.i("TAG", "aMapLocation : " + aMapLocation.getCity());
                locationPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                lat = aMapLocation.getLatitude();
                lon = aMapLocation.getLongitude();
                // First fix since the marker was cleared: add the user's marker anchored at the
                // icon's centre, zoom to level 15 and request the shops around this point.
                if (locationMarker == null) {
                    locationMarker = mAMap.addMarker(new MarkerOptions().position(locationPoint)
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.gps_point)));
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationPoint, 15));

                    // Sent to the server as the list's toString form, so latitude 30.5 and
                    // longitude 114.3 become "[30.5, 114.3]".
                    List<Double> degrees = new ArrayList<Double>();
                    degrees.add(lat);
                    degrees.add(lon);
                    refreshNearby(degrees);
                } else if (useMoveToLocationWithMapMode) {
                    //若处于地图移动模式，地图和标记点一起移动
                    startMoveLocationAndMap(locationPoint);
                } else {
                    // Follow mode is off, for example after the user touched the map: only the
                    // marker moves and the camera stays where the user left it.
                    startChangeLocation(locationPoint);
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String err = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                showShortToast("" + err);
                Log.e("AmapErr", err);
            }
        }
    }

    private void startChangeLocation(LatLng latLng) {
        Log.i("TAG", "startChangeLocation :");
        if (locationMarker != null) {
            // 原来的经纬度值
            LatLng curLatlng = locationMarker.getPosition();
            // Skips the update when the marker is already at exactly this position.
            if (curLatlng == null || !curLatlng.equals(latLng)) {
                locationMarker.setPosition(latLng);
            }
        }
    }

    private void startMoveLocationAndMap(LatLng latLng) {
        Log.i("TAG", "startMoveLocationAndMap :");
        // 将小蓝点提示到地图可视区域内
        if (projection == null) {
            projection = mAMap.getProjection();
        }
        // 原来的经纬度值
        if (locationMarker != null && projection != null) {

            // Places the marker by screen pixels at the point its coordinates currently map to, so
            // it stays at that spot on screen while the camera animates; the callback later sets
            // its geographic position.
            LatLng markerLocation = locationMarker.getPosition();
            Point screenPosition = mAMap.getProjection().toScreenLocation(markerLocation);
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        // 移动地图，移动结束后将小蓝点放到目标位置
        myCancelCallback.setTargetLatlng(latLng);
        mAMap.animateCamera(
                CameraUpdateFactory.changeLatLng(latLng),
                1000,
                myCancelCallback);
    }

    //更新附近商家列表
    private void refreshNearby(List<Double> degrees) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the keys degree, uid and token; uid and token come from shared preferences and are
        // empty strings when they are not stored.
        map.put("degree", degrees.toString());
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        Log.i("TAG", "nearMap:" + map.toString());
        // The presenter replies through refreshSuccess or refreshFailed.
        getPresenter().nearby(map, false, false);
    }

    @Override
    public void refreshSuccess(NearbyResp baseResponse) {
        // Only the code "200" counts as success; any other code toasts the server's message and
        // leaves the map unchanged.
        if (baseResponse.getCode().equals("200")) {
            List<Nearby> nearbies = baseResponse.getData();
            // A null data list leaves the previous shops and markers as they are.
            if (nearbies != null) {
                datas.clear();
                datas.addAll(nearbies);
                pointList.clear();
                // The shop markers are added after the user's own marker, which stays on the map.
                // Each shop marker carries its shop, which onMarkerClick opens.
                for (Nearby nearby : datas) {
                    String latlng = nearby.getLat_long();
                    if (!TextUtils.isEmpty(latlng)) {
                        // lat_long is read as "latitude,longitude", so "30.52,114.31" becomes a
                        // point at latitude 30.52 and longitude 114.31; entries with an empty
                        // value get no marker and do not count toward the camera bounds.
                        String[] latlngArray = latlng.split(",");
                        String lat = latlngArray[0];
                        String lng = latlngArray[1];
                        pointList.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                        Log.i("TAG", "refreshLat:" + lat + "lon:" + lng);
                        mAMap.addMarker(getMarkerOptions(nearby, lat, lng)).setObject(nearby);
                    }
                }
                // Fits the camera so the user and every shop point are visible.
                zoomToSpanWithCenter();
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @NonNull
    private MarkerOptions getMarkerOptions(Nearby nearby, String lat, String lng) {
        // Each shop marker shows the shop's username as its title and cannot be dragged.
        return new MarkerOptions()
                .anchor(1.5f, 3.5f)
                .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                .title(nearby.getUsername())
                .draggable(false)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_gps_address))
                .visible(true);
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void refreshFailed(String msg) {
    }

    private List<LatLng> pointList = new ArrayList<LatLng>(); //经纬度列表
    private List<Marker> markers = new ArrayList<>();

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }


    /**
     * Fits the camera to the shop points, kept symmetric about the user's position, with 50 px
     * padding; does nothing when there are no points or the map is gone.
     */
    public void zoomToSpanWithCenter() {
        if (pointList != null && pointList.size() > 0) {
            if (mAMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(locationPoint, pointList);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * 方案二
     * 根据中心点和自定义内容获取缩放bounds
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> pointList) {
        // Each point is also mirrored through the centre so the box stays centred on the user:
        // centre (30, 120) and shop (30.01, 120.02) add the mirror point (29.99, 119.98), giving a
        // box from 29.99 to 30.01 and from 119.98 to 120.02. With no centre, no point is included.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (centerpoint != null) {
            for (int i = 0; i < pointList.size(); i++) {
                LatLng p = pointList.get(i);
                LatLng p1 = new LatLng(2 * centerpoint.latitude - p.latitude, 2 * centerpoint.longitude - p.longitude);
                b.include(p);
                b.include(p1);
            }
        }
        return b.build();
    }

    /**
     * 方案一
     * * 移动到指定区域，指定缩放级别
     */
    public void zoomToSpan() {
        if (pointList != null && pointList.size() > 0) {
            if (mAMap == null)
                return;
            // Unlike zoomToSpanWithCenter, the bounds here ignore the user's position and only
            // show the user's marker.
            locationMarker.setVisible(true);
            LatLngBounds bounds = getLatLngBounds(pointList);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * 方案一
     * 根据自定义内容获取缩放bounds
     */
    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        // The bounds are the smallest box that holds every given point.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            LatLng p = pointList.get(i);
            b.include(p);
        }
        return b.build();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        Log.i("amap", "onTouch 关闭地图和小蓝点一起移动的模式");
        // Any touch turns off follow mode until the next onResume, so later fixes move only the
        // marker.
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i("TAG", "markerClick : " + marker.getObject() + "'\nid：" + marker.getId()
                + "\ntitle：" + marker.getTitle() + "\nposition:" + marker.getPosition());
        // A shop marker carries its shop (set in refreshSuccess); the user's own marker carries
        // nothing and opens nothing.
        Nearby nearby = (Nearby) marker.getObject();
        if (nearby != null) {
            Intent intent = new Intent(mContext, BusinessActivity.class);
            intent.putExtra("Shop_ID", nearby.getId());
            startActivity(intent);
        }
        // Returning false leaves the map's default marker-click handling in place after the shop
        // is opened.
        return false;
    }

    /**
     * 地图动画结束或被取消时，把定位标记放到目标位置
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        /**
         * Target of the latest follow-mode animation; both outcomes place the marker there, so a
         * gesture that cancels the animation still leaves the marker at the fix.
         */
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng latlng) {
            this.targetLatlng = latlng;
        }

        @Override
        public void onFinish() {
            if (null != locationMarker && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (null != locationMarker && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);

            }
        }
    }

}
