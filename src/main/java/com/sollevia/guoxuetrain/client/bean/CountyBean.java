package com.sollevia.guoxuetrain.client.bean;

/**
 * The counties of a city for the region picker: holds the entry class County.
 */
public class CountyBean {

    /**
     * One entry: code and name.
     */
    public static class County {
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
