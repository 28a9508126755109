/*
 * Same shape as MainToolIconBean: a single jsonObj string with a getter and setter.
 */
package com.fenralia.haofangtuo.api.mainpage;

public class MainToolIconBeanNew {
    private String jsonObj;

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }
}
