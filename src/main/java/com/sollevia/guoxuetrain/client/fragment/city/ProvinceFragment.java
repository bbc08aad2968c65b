/*
 * Province picker page. It lists every province in the region asset and reports a tapped province
 * to the host activity when that activity implements OnFragmentInteractionListener.
 */
package com.sollevia.guoxuetrain.client.fragment.city;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.Province;

import java.util.List;

/**
 * 省份列表：列出全部省份（parentCode 不用），点击一项交给宿主 activity 的 OnFragmentInteractionListener。
 */
public class ProvinceFragment extends AddressListFragment<Province> {

    public ProvinceFragment() {
        // Required empty public constructor
    }

    /**
     * parentCode is stored the same way as in the other pickers, but load ignores it, so any
     * value, including null, lists all provinces.
     */
    public static ProvinceFragment newInstance(String parentCode) {
        return withParentCode(new ProvinceFragment(), parentCode);
    }

    @Override
    List<Province> load(Context context, String parentCode) {
        return CityData.provinces(context);
    }

    @Override
    String nameOf(Province item) {
        return item.getName();
    }

    @Override
    void onChosen(Province item) {
        // Hosts without the listener get no callback.
        if (getActivity() instanceof OnFragmentInteractionListener) {
            ((OnFragmentInteractionListener) getActivity()).onFragmentProvinceInteraction(item);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentProvinceInteraction(Province province);
    }
}
