/*
 * Data holder for one nearby organisation: an id, a name and its location as a single string. The
 * two string getters return an empty string instead of null, so callers need no null check.
 */
package com.sollevia.guoxuetrain.client.bean.nearby;

/**
 * A nearby organisation; lat_long is "lat,lng".
 */
public class Nearby {
    private int id;
    private String username;
    private String lat_long;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLat_long() {
        return lat_long == null ? "" : lat_long;
    }

    public void setLat_long(String lat_long) {
        this.lat_long = lat_long;
    }
}
