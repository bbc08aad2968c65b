/*
 * County picker page. It lists the counties under the city whose code was passed to newInstance,
 * and reports a tapped county to the host activity when that activity implements
 * OnFragmentInteractionCountyListener.
 */
package com.sollevia.guoxuetrain.client.fragment.city;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.CountyBean;

import java.util.List;

/**
 * 区县列表：列出 parentCode 下的区县，点击一项交给宿主 activity 的 OnFragmentInteractionCountyListener。
 */
public class CountyFragment extends AddressListFragment<CountyBean.County> {

    public CountyFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the page with the city code stored in its arguments, where it is kept when the
     * fragment is recreated.
     */
    public static CountyFragment newInstance(String parentCode) {
        return withParentCode(new CountyFragment(), parentCode);
    }

    @Override
    List<CountyBean.County> load(Context context, String parentCode) {
        return CityData.counties(context, parentCode);
    }

    @Override
    String nameOf(CountyBean.County item) {
        return item.getName();
    }

    @Override
    void onChosen(CountyBean.County item) {
        // Without the listener on the host, the tap has no effect.
        if (getActivity() instanceof OnFragmentInteractionCountyListener) {
            ((OnFragmentInteractionCountyListener) getActivity()).onFragmentCountyInteraction(item);
        }
    }

    public interface OnFragmentInteractionCountyListener {
        void onFragmentCountyInteraction(CountyBean.County county);
    }
}
