/*
 * Base list screen shared by the province, city and county pickers. A subclass is created through
 * withParentCode, which stores the parent code in the fragment arguments. onCreateView reads the
 * code back, asks load for the entries, shows each nameOf in a one-line text list, and passes the
 * tapped entry to onChosen. The name list and datas are built in the same order, so a tap at
 * position i picks datas.get(i).
 */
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

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表（省、市、区县共用）：列出 parentCode 下的一级地区，点击一项交给 onChosen。
 */
abstract class AddressListFragment<T> extends Fragment {
    private static final String ARG_PARENT_CODE = "parentCode";

    private List<T> datas = new ArrayList<>();

    /**
     * Puts parentCode into the fragment's arguments and returns the fragment.
     */
    static <F extends AddressListFragment<?>> F withParentCode(F fragment, String parentCode) {
        // Every subclass must be created through this method, because onCreateView reads the code
        // back from these arguments with no default.
        Bundle args = new Bundle();
        args.putString(ARG_PARENT_CODE, parentCode);
        fragment.setArguments(args);
        return fragment;
    }

    /** The entries under parentCode, read from assets/city.json. */
    abstract List<T> load(Context context, String parentCode);

    abstract String nameOf(T item);

    /** Hands the tapped entry to the host activity. */
    abstract void onChosen(T item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, container, false);
        // Runs each time the view is created, so the entries are read from the asset again
        // whenever the view is rebuilt.
        datas = load(getContext(), getArguments().getString(ARG_PARENT_CODE));
        List<String> names = new ArrayList<>();
        for (T item : datas) {
            names.add(nameOf(item));
        }
        ListView listView = view.findViewById(R.id.address_listView);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChosen(datas.get(position));
            }
        });
        return view;
    }
}
