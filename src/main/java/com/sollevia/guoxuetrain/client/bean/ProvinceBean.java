/*
 * Holds a settable list of Province entries.
 */
package com.sollevia.guoxuetrain.client.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private List<Province> provinces;

    public List<Province> getProvinces() {
        // When unset, returns a new empty list on every call without storing it, so items added to
        // that list never reach this bean.
        return provinces == null ? new ArrayList<>() : provinces;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }
}
