/*
 * Walks the user through a three-step address pick: a province list, then the cities of that
 * province, then its counties, each shown as a fragment in the content frame. Each fragment
 * reports the choice through its listener callback; the activity adds the code and name to a
 * shared map, sets it as the activity result under "addressInfo", and stacks the next fragment
 * while hiding the current one. Choosing a county sets the final result and closes the screen, so
 * leaving early still returns the partial selection.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.bean.CityBean;
import com.sollevia.guoxuetrain.client.bean.CountyBean;
import com.sollevia.guoxuetrain.client.bean.Province;
import com.sollevia.guoxuetrain.client.fragment.city.CityFragment;
import com.sollevia.guoxuetrain.client.fragment.city.CountyFragment;
import com.sollevia.guoxuetrain.client.fragment.city.ProvinceFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddressSelectActivity extends BaseActivity implements ProvinceFragment.OnFragmentInteractionListener, CityFragment.OnFragmentInteractionCityListener, CountyFragment.OnFragmentInteractionCountyListener {

    @BindView(R.id.ll_address_update_back)
    LinearLayout llBack;
    private Fragment provinceFragment;
    private Fragment cityFragment;
    private Fragment countyFragment;
    /**
     * Used only for the initial province transaction; later steps begin their own.
     */
    private FragmentTransaction transaction;
    /**
     * Holds keys from every level chosen so far. Picking again at a level overwrites that level's
     * keys; picking a province again drops the city keys.
     */
    Map<String, String> map = new HashMap<>();
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void initView() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The province list starts the flow with an empty argument; it is replaced in without
        // addToBackStack, so back from it closes the activity.
        provinceFragment = ProvinceFragment.newInstance("");
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, provinceFragment).commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Toolbar home steps back one level while a city or county fragment is stacked,
                // e.g. county back to city; with nothing stacked it closes the screen.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }else {
                    finish();
                }
                break;
        }
        // Returns true for every item, consuming ids other than home as well.
        return true;
    }

    @Override
    public void onFragmentProvinceInteraction(Province province) {
        if (province != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Intent intent = new Intent();
            map.put("provinceId", province.getCode());
            map.put("provinceName", province.getName());
            // A city picked under an earlier province no longer belongs to this one.
            map.remove("cityId");
            map.remove("cityName");
            // The cast works because the map is a HashMap, which is Serializable; the result
            // carries whatever keys the map holds at this step.
            intent.putExtra("addressInfo", (Serializable) map);
            setResult(Activity.RESULT_OK, intent);
            // Hiding rather than removing keeps the province list in place, so popping the back
            // stack shows it again.
            ft.hide(provinceFragment);
            // cityFragment must be assigned here, because the city callback hides it later.
            ft.add(R.id.content, cityFragment = CityFragment.newInstance("" + province.getCode()))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onFragmentCityInteraction(CityBean.City city) {
        if (city!=null){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Intent intent = new Intent();
            map.put("cityId", city.getCode());
            map.put("cityName", city.getName());
            intent.putExtra("addressInfo", (Serializable) map);
            setResult(Activity.RESULT_OK, intent);
            // cityFragment is non-null here only because the province step assigned it before any
            // city could be chosen.
            ft.hide(cityFragment);
            ft.add(R.id.content, countyFragment = CountyFragment.newInstance("" + city.getCode()))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onFragmentCountyInteraction(CountyBean.County county) {
        if (county!=null){
            map.put("countyId", county.getCode());
            map.put("countyName", county.getName());
            Intent intent = new Intent();
            intent.putExtra("addressInfo", (Serializable) map);
            setResult(Activity.RESULT_OK, intent);
            // Last level: no further fragment, so the province, city and county keys go back to
            // the caller.
            finish();
        }
    }
}
