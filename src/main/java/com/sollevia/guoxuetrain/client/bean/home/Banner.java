package com.sollevia.guoxuetrain.client.bean.home;

/**
 * A banner or ad image; url holds the goods id it opens.
 */
public class Banner {
    private String pic;
    private String url;

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
