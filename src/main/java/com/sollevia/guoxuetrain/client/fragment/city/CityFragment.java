/*
 * City picker page. It lists the cities of the province whose code was passed to newInstance, and
 * reports a tapped city to the host activity when that activity implements
 * OnFragmentInteractionCityListener.
 */
package com.sollevia.guoxuetrain.client.fragment.city;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.CityBean;

import java.util.List;

/**
 * 城市列表：列出 parentCode 下的城市，点击一项交给宿主 activity 的 OnFragmentInteractionCityListener。
 */
public class CityFragment extends AddressListFragment<CityBean.City> {

    public CityFragment() {
        // Required empty public constructor
    }

    /**
     * Create the page through this method rather than the constructor, so the province code is
     * stored in the arguments and survives recreation.
     */
    public static CityFragment newInstance(String parentCode) {
        return withParentCode(new CityFragment(), parentCode);
    }

    @Override
    List<CityBean.City> load(Context context, String parentCode) {
        return CityData.cities(context, parentCode);
    }

    @Override
    String nameOf(CityBean.City item) {
        return item.getName();
    }

    @Override
    void onChosen(CityBean.City item) {
        // A host that does not implement the listener gets no callback, and the tap is ignored.
        if (getActivity() instanceof OnFragmentInteractionCityListener) {
            ((OnFragmentInteractionCityListener) getActivity()).onFragmentCityInteraction(item);
        }
    }

    public interface OnFragmentInteractionCityListener {
        void onFragmentCityInteraction(CityBean.City city);
    }
}
