package com.sollevia.guoxuetrain.client.fragment.city;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：列出 parentCode 下的城市，点击一项交给宿主 activity 的 OnFragmentInteractionCityListener。
 */
public class CityFragment extends Fragment {
    private static final String ARG_PARENT_CODE = "parentCode";

    private List<CityBean.City> datas = new ArrayList<>();
    private OnFragmentInteractionCityListener mListener;

    public CityFragment() {
        // Required empty public constructor
    }

    public static CityFragment newInstance(String parentCode) {
        CityFragment fragment = new CityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARENT_CODE, parentCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, container, false);
        datas = CityData.cities(getContext(), getArguments().getString(ARG_PARENT_CODE));
        List<String> names = new ArrayList<>();
        for (CityBean.City item : datas) {
            names.add(item.getName());
        }
        ListView listView = (ListView) view.findViewById(R.id.address_listView);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onFragmentCityInteraction(datas.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionCityListener) {
            mListener = (OnFragmentInteractionCityListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionCityListener {
        void onFragmentCityInteraction(CityBean.City city);
    }
}
