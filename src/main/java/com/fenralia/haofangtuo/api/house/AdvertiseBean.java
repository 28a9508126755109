/*
 * Holds three strings, an image URL, a link URL and a jsonObj string, behind plain accessors.
 * Nothing here parses jsonObj or checks the URLs.
 */
package com.fenralia.haofangtuo.api.house;

public class AdvertiseBean {
    private String imageUrl;
    private String jsonObj;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
