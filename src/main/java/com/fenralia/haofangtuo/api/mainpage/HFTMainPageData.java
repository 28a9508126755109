/*
 * Holds the main page response: a list of named link entries and three integer display flags.
 * getJsonStr turns the link list into a JSON array string by asking each entry for its own JSON
 * object.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.List;

import org.json.JSONArray;

public class HFTMainPageData extends BaseBean {

    private List<MainPageBean> urls;
    private int show_new_overseas_house;

    /**
     * Returns an empty string, not "[]", when urls is null or empty. Otherwise it builds one JSON
     * object per entry in list order, so two entries give a two-element array string.
     */
    public String getJsonStr() {
        String result = "";
        if (urls == null || urls.size() == 0) return result;
        JSONArray jsonArray = new JSONArray();
        for (MainPageBean bean : urls) {
            jsonArray.put(bean.getJsonObj());
        }
        result = jsonArray.toString();
        return result;
    }


    public int getShow_finance() {
        return show_finance;
    }

    public void setShow_finance(int show_finance) {
        this.show_finance = show_finance;
    }

    private int show_finance;

    public int getShow_secondhand_house() {
        return show_secondhand_house;
    }

    public void setShow_secondhand_house(int show_secondhand_house) {
        this.show_secondhand_house = show_secondhand_house;
    }

    public int getShow_new_overseas_house() {
        return show_new_overseas_house;
    }

    public void setShow_new_overseas_house(int show_new_overseas_house) {
        this.show_new_overseas_house = show_new_overseas_house;
    }

    private int show_secondhand_house;

    public List<MainPageBean> getUrls() {
        return urls;
    }

    public void setUrls(List<MainPageBean> urls) {
        this.urls = urls;
    }

}
