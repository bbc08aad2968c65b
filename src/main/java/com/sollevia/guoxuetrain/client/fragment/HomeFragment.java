/*
 * Drives the home screen: it asks the presenter for home data keyed by a latitude/longitude pair,
 * and refreshSuccess fills a banner carousel, a paged grid of category menus with page dots, two
 * three-column lists and one ad image. The coordinate pair lives in degrees. It is set either from
 * outside through setLatlon or by geocoding an area picked in AddressSelectActivity, and each
 * change triggers refresh. Pull-to-refresh, the scan button (after a camera and storage permission
 * check), the search box, banners, the ad and menu taps start other activities, passing degrees
 * along where they apply. The scroll view stays hidden until a response carries banners.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.qrcode.ScannerActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.HomeOrganizationAdapter;
import com.sollevia.guoxuetrain.client.adapter.HomeRecommendAdapter;
import com.sollevia.guoxuetrain.client.adapter.MenuAdapter;
import com.sollevia.guoxuetrain.client.adapter.MenuPagerAdapter;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.home.Banner;
import com.sollevia.guoxuetrain.client.bean.home.Classify;
import com.sollevia.guoxuetrain.client.bean.home.HomeResp;
import com.sollevia.guoxuetrain.client.bean.home.Organization;
import com.sollevia.guoxuetrain.client.bean.home.Recommend;
import com.sollevia.guoxuetrain.client.dao.ClassfyDao;
import com.sollevia.guoxuetrain.client.modules.home.CourseChooseActivity;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.modules.home.SearchActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.HomeContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.HomePresenter;
import com.sollevia.guoxuetrain.client.ui.AddressSelectActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves as the home view for the presenter and as the listener for AMap geocode results.
 */
public class HomeFragment extends BaseMVPFragment<HomeContract.View, HomeContract.Presenter>
        implements HomeContract.View, GeocodeSearch.OnGeocodeSearchListener {
    public static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.home_ScrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_city)
    TextView tvCity;//城市
    @BindView(R.id.home_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.home_bgaBanner)
    BGABanner bgaBanner;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.menu_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_menu_dot)
    LinearLayout llMenuDot;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;//搜索框
    @BindView(R.id.tv_search_name)
    TextView tvSearchName;//搜索关键字
    @BindView(R.id.ll_home_sao)
    LinearLayout llSao;//扫码
    @BindView(R.id.recommend_recyclerView)
    RecyclerView mRecyclerView;//为你推荐
    @BindView(R.id.local_recyclerView)
    RecyclerView localRecycler;//本地教育机构
    @BindView(R.id.iv_home_adver)
    ImageView ivAdver;//广告位
    private HomeRecommendAdapter adapter;
    /**
     * Holds the banner list handed to BGABanner; it is cleared and refilled on each successful
     * load, so the carousel shows only the latest banners.
     */
    private List<Banner> images = new ArrayList<>();//轮播
    private HomeOrganizationAdapter localAdapter;
    /**
     * Category list from the last response; menu click handlers index into it as page*10+position,
     * so it must keep the order the pages were built from.
     */
    private List<Classify> menus = new ArrayList<>();//菜单
    private MenuAdapter menuAdapter;
    private ArrayList<String> titles = new ArrayList<>();//菜单标题data
    /**
     * The pressed drawable marks the current menu page dot, the normal one marks every other page.
     */
    private int dot_pressed = R.drawable.icon_menu_dot_pressed;
    private int dot_normal = R.drawable.icon_menu_dot;
    private boolean isRefresh = false;
    /**
     * Ad list from the latest response; only its first element is shown and opened by adverClick.
     */
    private List<Banner> advers = new ArrayList<>();

    private String province;
    private String city;
    private String county;
    private String address;
    private boolean isChooseAddress = false;
    private GeocodeSearch geocodeSearch;
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * degree keeps the pair as one "lat,lon" string, while degrees keeps the two parts as separate
     * strings; degrees is what requests and launched activities receive.
     */
    private String degree;//纬度，经度
    private ArrayList<String> degrees = new ArrayList<>();

    // 二维码or定位
    private static final String CAMARE = Manifest.permission.CAMERA;
    private static final String WES = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String RES = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * SCAN_REQUEST_CODE and ADDRESS_REQUEST are matched in onActivityResult, while CAMARE_REQUEST
     * and RC_SETTINGS_SCREEN go to the permission helpers.
     */
    private static final int SCAN_PERMISION_CODE_CAMARE = 0;
    private static final int SCAN_REQUEST_CODE = 1;
    private static final int CAMARE_REQUEST = 10001;
    private static final int RC_SETTINGS_SCREEN = 10002;

    private static final int ADDRESS_REQUEST = 1101;//地址选择（区域）
    private List<ImageView> dotViews = new ArrayList<>();
    /**
     * Matches an optional sign, digits, a dot and then only zeros, such as "3.0", "-12.00" or
     * "7.", so getString can print such numbers without the fraction.
     */
    private Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$");//转换地址（去点整数后的0）

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Hidden until refreshSuccess receives a non-null banner list.
        scrollView.setVisibility(View.GONE);
        // One GeocodeSearch is reused for every area lookup; its answers arrive asynchronously in
        // onGeocodeSearched on this fragment.
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        isChooseAddress = false;
        isRefresh = false;
        initRecycler();
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload starts after 1.5 s, and finishRefresh is called right after the
                // request is issued, so the spinner stops before the response arrives.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        refresh();
                        refreshlayout.finishRefresh();
                    }
                }, 1500);
            }
        });
        //扫一扫
        llSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and external storage read/write are requested together; only when all are
                // granted does the scanner open.
                String[] permissions = {CAMARE, RES, WES};
                performCodeWithPermission(getString(R.string.rationale_camera), CAMARE_REQUEST,
                        permissions,
                        new PermissionCallback() {
                            @Override
                            public void hasPermission(List<String> allPerms) {
                                goScanner();
                            }

                            @Override
                            public void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean hasPermanentlyDenied) {
                                // Only a permanent denial leads to the app settings prompt; an
                                // ordinary denial does nothing.
                                if (hasPermanentlyDenied) {
                                    alertAppSetPermission(getString(R.string.rationale_ask_again), RC_SETTINGS_SCREEN);
                                }
                            }
                        });
            }
        });
        //点击选择区域
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressSelectActivity.class);
                // The picked area comes back to onActivityResult under ADDRESS_REQUEST.
                startActivityForResult(intent, ADDRESS_REQUEST);
            }
        });
    }

    private void refresh() {
        //按经纬度查询
        HashMap<String,Object> map=new HashMap<>();
        // List.toString formats the pair, so degrees ["30.5","120.1"] is sent as "[30.5, 120.1]";
        // before any coordinates are known it is "[]".
        map.put("degree",degrees.toString());
        Log.i("TAG","mapFresh:"+map.toString());
        getPresenter().homeIndex(map, true, true);
    }

    private void goScanner() {
        Intent intent = new Intent(getActivity(), ScannerActivity.class);
        // The scan frame is a square sized from screen width: on a 1080 px screen its side is
        // 1080/2+100 = 640 and the top padding is 1080/3 = 360.
        int width = ScreenUtils.getScreenWidth(mContext)/2 + 100;
        int topPadding = ScreenUtils.getScreenWidth(mContext)/3;
        intent.putExtra("scan_frame_width", width);
        intent.putExtra("scan_frame_height", width);
        intent.putExtra("scan_frame_top_padding", topPadding);
        intent.putExtra("is_enable_scan_from_pic", true);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    /**
     * 当前地址
     *
     * @param latlon
     */
    public void setLatlon(String latlon) {
        // Expects "lat,lon"; for example "30.5,120.1" gives degrees ["30.5","120.1"]. A null value
        // keeps the previous pair, and refresh runs in both cases.
        this.degree = latlon;
        if (degree != null) {
            String[] arrays = degree.split(",");
            degrees.clear();
            degrees.add(arrays[0]);
            degrees.add(arrays[1]);
        }
        refresh();
    }


    /**
     * 当前城市
     *
     * @param city
     */
    public void setCity(String city) {
        // Only the label and field change here; no reload is triggered.
        this.city = city;
        tvCity.setText(city);
    }


    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @OnClick({R.id.ll_home_search})
    public void OnViewClicked(View view) {
        // Only the search box is routed here; it opens SearchActivity with the current coordinate
        // pair under "degree".
        switch (view.getId()) {
            case R.id.ll_home_search:
                Intent intent = new Intent(mContext, SearchActivity.class);
                if (degrees != null) {
                    intent.putStringArrayListExtra("degree", degrees);
                }
                startActivity(intent);
                break;
            default:
                break;

        }

    }

    private void initRecycler() {
        //为你推荐
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));// 设置RecyclerView布局管理
        // Both lists use a three-column vertical staggered grid with nested scrolling off, so they
        // move with the enclosing NestedScrollView instead of scrolling on their own.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeRecommendAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        //本地教育机构
        localRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));// 设置RecyclerView布局管理
        localRecycler.setNestedScrollingEnabled(false);
        localAdapter = new HomeOrganizationAdapter(mContext);
        localRecycler.setAdapter(localAdapter);
    }

    //初始化菜单布局
    private void initMenu() {
        // Rebuilds the whole menu pager from menus: it stores the list through ClassfyDao, splits
        // it into pages of ten, adds one dot per page and installs a new pager adapter.
        if (menus != null) {
            menuLayout.invalidate();
            ClassfyDao.insertOrReplaceInTx(menus);//存储到数据库
            List<View> views = new ArrayList<>();
            List<MenuAdapter> menuAdapters = new ArrayList<>();
            int pageno; // 页数
            // Page count is the ceiling of size/10: 23 items give 23/10+1 = 3 pages, 20 give 2,
            // and an empty list gives 0, so no pages and no dots.
            if (menus.size() % 10 == 0) {
                pageno = menus.size() / 10;
            } else {
                pageno = (menus.size() / 10) + 1;
            }
            Log.i("TAG", "pageno:" + pageno);
            for (int i = 0; i < pageno; i++) {
                LinearLayout menuView = (LinearLayout) getLayoutInflater().inflate(R.layout
                        .menu_recycler_layout, menuLayout, false);
                RecyclerView menuRecyclerView = menuView.findViewById(R.id
                        .menu_recyclerView);
                //每一页10个菜单
                final int start = i * 10;
                // Page i covers indices [i*10, min((i+1)*10, size)); with 23 items, page 2 holds
                // indices 20 to 22. The slice is a subList view over menus, not a copy.
                int end = Math.min((i + 1) * 10, menus.size());
                final List<Classify> dataSource = menus.subList(start, end);
                // Five columns, so a full page of ten lays out as two rows.
                menuRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5,
                        StaggeredGridLayoutManager.VERTICAL));// 设置RecyclerView布局管理
                menuRecyclerView.setNestedScrollingEnabled(false);
                MenuAdapter menuAdapter = new MenuAdapter(mContext);
                menuAdapter.addDatas(dataSource);
                menuRecyclerView.setAdapter(menuAdapter);

                // Captured per page so that a tap on position p of page i maps back to menus index
                // i*10+p; for example, page 2, position 1 gives index 21. That category's name is
                // sent as ClassifyID.
                final int pageIndex = i;
                menuAdapter.setOnMenuItemClickLisener(new MenuAdapter.OnMenuItemClickLisener() {
                    @Override
                    public void onMenuItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, CourseChooseActivity.class);
                        intent.putExtra("position", pageIndex*10 + position);
                        intent.putExtra("ClassifyID", menus.get(pageIndex*10 + position).getName());
                        if (degrees != null){
                            intent.putStringArrayListExtra("degree",degrees);
                        }
                        startActivity(intent);
                    }
                });
                views.add(menuView);
                menuAdapters.add(menuAdapter);
            }
            //添加小圆点dots
            dotViews.clear();
            llMenuDot.removeAllViews();
            for (int i = 0; i < pageno; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = 10;
                params.rightMargin = 10;
                if (i == 0) {
                    imageView.setImageResource(dot_pressed);
                } else {
                    imageView.setImageResource(dot_normal);
                }
                llMenuDot.addView(imageView, params);
                dotViews.add(imageView);
            }
            Log.i("TAG", "dotSize：" + dotViews.size());

            //viewPager的adpter
            mViewPager.setAdapter(new MenuPagerAdapter(views));

            // The listener of an earlier load holds its page count, so only this load's one stays.
            mViewPager.clearOnPageChangeListeners();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the dot at the selected index is set pressed. The pager has exactly
                    // pageno pages, so position % pageno equals position.
                    for (int i = 0; i < pageno; i++) {
                        if (position % pageno == i) {
                            dotViews.get(i).setImageResource(dot_pressed);
                        } else {
                            dotViews.get(i).setImageResource(dot_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }
    }

    @Override
    public void refreshSuccess(HomeResp baseResponse) {
        // Only code "200" counts as success; any other code just shows the server message as a
        // toast and leaves the screen as it was.
        if (baseResponse.getCode().equals("200")) {
            Logger.i("homeResp:", baseResponse.toString());
            //轮播
            List<Banner> banners = baseResponse.getBanner();
            if (banners != null) {
                // Visibility is switched on only here, so a response without banners keeps all
                // home content hidden.
                scrollView.setVisibility(View.VISIBLE);
                images.clear();
                images.addAll(banners);
                bgaBanner.setData(images, null);//加载轮播数据
                bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, Banner>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable Banner model, int position) {
                        RequestOptions options = new RequestOptions().dontAnimate().error(R.drawable.draw_image_placeholder);
                        // Each banner image comes from a fixed host prefix plus the banner's pic
                        // path; a load error shows the placeholder drawable.
                        Glide.with(mContext).load("http://app.images.example" + model.getPic()).apply(options).into(itemView);
                    }
                });
                bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, Banner>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable Banner model, int position) {
                        // The banner's url field carries a goods id, parsed as an int for
                        // GoodsDetailActivity; an empty url makes the tap do nothing.
                        String url = model.getUrl();//跳转详情
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("Goods_ID", Integer.parseInt(url));
                            startActivity(intent);
                        }
                    }
                });
            }
            //菜单
            List<Classify> classifies = baseResponse.getType();
            if (classifies != null) {
                menus.clear();
                // Menus are replaced, not appended, and the pager is rebuilt from them.
                menus.addAll(classifies);
                initMenu();//初始化菜单布局
            }
            //为你推荐
            List<Recommend> courses = baseResponse.getList();
            if (courses != null) {
                // Recommended courses and organizations are passed to addDatas on every successful
                // load; how they combine with earlier items is decided by the adapters.
                adapter.addDatas(courses);
            }
            //本地机构
            List<Organization> organizations = baseResponse.getData();
            if (organizations != null) {
                localAdapter.addDatas(organizations);
            }
            //广告
            advers = baseResponse.getFirst();
            if (advers != null && advers.size() > 0) {
                ViewGroup.LayoutParams layoutParams = ivAdver.getLayoutParams();
                // The ad is a third of screen width tall, e.g. 360 px on a 1080 px screen.
                layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 3;
                ivAdver.setLayoutParams(layoutParams);
                String adverImgUrl = "http://app.images.example" + advers.get(0).getPic();
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_adver)
                        .error(R.drawable.icon_adver)
                        .dontAnimate();
                Glide.with(mContext).load(adverImgUrl).apply(options).into(ivAdver);
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }

    }

    //广告点击处理
    @OnClick({R.id.iv_home_adver})
    public void adverClick() {
        // Mirrors the banner tap, using the first ad's url as the goods id.
        if (advers != null && advers.size() > 0) {
            Banner adver = advers.get(0);
            String url = adver.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("Goods_ID", Integer.parseInt(url));
                startActivity(intent);
            }
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }



    /**
     * Returns the map value as text, or defaultValue when the key is absent. Numbers whose text
     * matches intPattern lose the fraction: Double 3.0 becomes "3", Integer 12 stays "12" because
     * its text has no dot, and 3.5 stays "3.5".
     */
    public String getString(Map map, String key, String defaultValue) {
        Object object = map.get(key);
        if (object != null) {
            if (object instanceof Number && intPattern.matcher(object.toString()).matches()) {
                defaultValue=String.valueOf(((Number) object).longValue());
            } else {
                defaultValue = object.toString();
            }
        }
        return defaultValue;
    }

    //获取扫一扫及地址选择的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A known request with null data returns without calling super; a handled result breaks
        // out to super, and any other request code goes straight to super.
        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                if (data != null) {
                    String scanType = data.getStringExtra("result_code_type");
                    String content = data.getStringExtra("result_content");
                    Log.i("TAG", "scanType:" + scanType + "content:" + content);
                    // The scan result is only logged and shown as a toast.
                    Toast.makeText(getActivity(), "codeType:" + scanType + "-----content:" + content, Toast.LENGTH_SHORT).show();
                    break;
                }
                return;
            //地址选择
            case ADDRESS_REQUEST:
                if (data != null) {
                    // A serialized Map from AddressSelectActivity; a missing name becomes "".
                    Map addressInfo = (Map) data.getSerializableExtra("addressInfo");
                    province = getString(addressInfo, "provinceName", "");
                    city = getString(addressInfo, "cityName", "");
                    county = getString(addressInfo, "countyName", "");
                    address = province + city + county;
                    // The label shows the most specific level present: county, then city, then
                    // province.
                    if (!TextUtils.isEmpty(county)) {
                        tvCity.setText(county);
                    } else if (TextUtils.isEmpty(county) && !TextUtils.isEmpty(city)) {
                        tvCity.setText(city);
                    } else {
                        tvCity.setText(province);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        // The joined province+city+county text is geocoded asynchronously with no
                        // city given, and the answer arrives in onGeocodeSearched.
                        GeocodeQuery geocodeQuery = new GeocodeQuery(address, null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
                        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);// 设置异步地理编码请求
                    }
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This fragment issues only forward geocode queries, so this callback does nothing.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only the first match is used; a null or empty result leaves the coordinates unchanged
        // and skips the reload.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            LatLonPoint latLonPoint = address.getLatLonPoint();
            latitude = latLonPoint.getLatitude();
            longitude = latLonPoint.getLongitude();
            isChooseAddress = true;
            Log.i("TAG", "geocodeResult:" + latitude + "," + longitude);
            // As in setLatlon, the pair is stored both as a "lat,lon" string and as a two-element
            // list, then home data reloads for the picked area.
            degree = latitude + "," + longitude;
            degrees.clear();
            degrees.add(String.valueOf(latitude));
            degrees.add(String.valueOf(longitude));
            refresh();
        }
    }
}
