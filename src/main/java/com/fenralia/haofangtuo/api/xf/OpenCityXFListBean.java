/*
 * Carries two lists of open cities read from JSON, with allCities bound from the key all_cities
 * and list bound by name, and turns either list back into a JSON array string.
 */
package com.fenralia.haofangtuo.api.xf;

import com.alibaba.fastjson.annotation.JSONField;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONArrayInstrumentation;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 新房列表页开通城市
 *
 */
@Instrumented
public class OpenCityXFListBean {

    @JSONField(name = "all_cities")
    private ArrayList<OpenCityBean> allCities;
    private ArrayList<OpenCityBean> list;

    public ArrayList<OpenCityBean> getAllCities() {
        return allCities;
    }

    public void setAllCities(ArrayList<OpenCityBean> allCities) {
        this.allCities = allCities;
    }

    public ArrayList<OpenCityBean> getList() {
        return list;
    }

    public void setList(ArrayList<OpenCityBean> list) {
        this.list = list;
    }

    /**
     * Builds the string from list by putting each city's getJsonObj() result into a new JSONArray
     * in list order, so two cities give a two-element array string; a null or empty list returns
     * the empty string.
     */
    public String getXFJsonStr(){
        String str = "";
        if (list != null && list.size() != 0){
            JSONArray jsonArray = new JSONArray();
            for (OpenCityBean oc: list){
                jsonArray.put(oc.getJsonObj());
            }
            str = JSONArrayInstrumentation.toString(jsonArray);
        }
        return str;
    }

    /**
     * Same steps as getXFJsonStr, but over allCities.
     */
    public String getAllOpenJsonStr(){
        String str = "";
        if (allCities != null && allCities.size() != 0){
            JSONArray jsonArray = new JSONArray();
            for (OpenCityBean oc: allCities){
                jsonArray.put(oc.getJsonObj());
            }
            str = JSONArrayInstrumentation.toString(jsonArray);
        }
        return str;
    }
}
