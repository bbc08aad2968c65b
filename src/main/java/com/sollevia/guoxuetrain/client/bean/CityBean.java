package com.sollevia.guoxuetrain.client.bean;

/**
 * The cities of a province for the region picker: holds the entry class City.
 */
public class CityBean {

    /**
     * One entry: code and name.
     */
    public static class City {
        private String code;
        private String name;

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
