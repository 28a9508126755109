/*
 * Holds four icon lists from one response: three of MainToolIconBeanNew and one of
 * MainToolIconBean. Two methods flatten a list into a JSON array string by calling each item's
 * getJsonObj. getJsonStr always reads the utilities field. getMyPageJsonStr works on whatever list
 * it is handed.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MainToolIconListDataBean extends BaseBean {

    private ArrayList<MainToolIconBeanNew> tool;

    private ArrayList<MainToolIconBeanNew> homepage;

    private ArrayList<MainToolIconBeanNew> mypage;

    private ArrayList<MainToolIconBean> utilities;

    public ArrayList<MainToolIconBeanNew> getTool() {
        return tool;
    }

    public void setTool(ArrayList<MainToolIconBeanNew> tool) {
        this.tool = tool;
    }

    public ArrayList<MainToolIconBeanNew> getHomepage() {
        return homepage;
    }

    public void setHomepage(ArrayList<MainToolIconBeanNew> homepage) {
        this.homepage = homepage;
    }

    public ArrayList<MainToolIconBeanNew> getMypage() {
        return mypage;
    }

    public void setMypage(ArrayList<MainToolIconBeanNew> mypage) {
        this.mypage = mypage;
    }

    public ArrayList<MainToolIconBean> getUtilities() {
        return utilities;
    }

    public void setUtilities(ArrayList<MainToolIconBean> utilities) {
        this.utilities = utilities;
    }

    /**
     * Gives an empty string when utilities is null or empty. Otherwise it gives a JSON array in
     * list order.
     */
    public String getJsonStr() {
        String result = "";
        if (utilities == null || utilities.size() == 0) return result;
        JSONArray jsonArray = new JSONArray();
        for (MainToolIconBean bean : utilities) {
            jsonArray.put(bean.getJsonObj());
        }
        result = jsonArray.toString();
        return result;
    }

    /**
     * The parameter shadows the mypage field, so the caller must supply the list, e.g.
     * getMyPageJsonStr(getMypage()). A null or empty list gives an empty string.
     */
    public String getMyPageJsonStr(List<MainToolIconBeanNew> mypage) {
        String result = "";
        if (mypage == null || mypage.size() == 0) return result;
        JSONArray jsonArray = new JSONArray();
        for (MainToolIconBeanNew bean : mypage) {
            jsonArray.put(bean.getJsonObj());
        }
        result = jsonArray.toString();
        return result;
    }
}
