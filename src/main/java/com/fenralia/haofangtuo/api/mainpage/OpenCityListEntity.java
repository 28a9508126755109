/*
 * Carries a list of OpenCityBean as the response payload and nests OpenCityListBean, which keeps
 * two separate city lists and can flatten either one to a JSON array string. Each string is built
 * by putting every bean's getJsonObj() result into an org.json JSONArray in list order. A null or
 * empty list gives an empty string instead of "[]", so callers must treat "" as meaning no cities.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;

public class OpenCityListEntity extends BaseEntity {
    private ArrayList<OpenCityBean> data;

    public OpenCityListEntity() {
    }

    public OpenCityListEntity(String rawResult) {
        super(rawResult);
    }

    public ArrayList<OpenCityBean> getData() {
        return data;
    }
    

    public void setData(ArrayList<OpenCityBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an outer OpenCityListEntity instance; its
     * two lists are held independently of the outer data field.
     */
    public static class OpenCityListBean {
        private ArrayList<OpenCityBean> all_cities;
        private ArrayList<OpenCityBean> esf_cities;

        public String getAllOpenJsonStr(){
        	
            // Starting from "" is what makes a null or empty all_cities return "" rather than
            // "[]"; for example, three beans give a three-element JSON array string, but zero
            // beans give "".
            String result = "";
            if (null != all_cities && 0 != all_cities.size()) {
            	JSONArray array = new JSONArray();
            	for (OpenCityBean bean:all_cities) {
            		array.put(bean.getJsonObj());
            	}
            	result = array.toString();
            }
            
            return result;
        }
        
        public ArrayList<OpenCityBean> getAll_cities() {
            return all_cities;
        }

        public String getEsfJsonStr(){
        	
        	String result = "";
        	if (null != esf_cities && 0 != esf_cities.size()) {
        		JSONArray array = new JSONArray();
        		for (OpenCityBean bean:esf_cities) {
        			array.put(bean.getJsonObj());
        		}
        		result = array.toString();
        	}
        	
        	return result;
        }

        public ArrayList<OpenCityBean> getEsf_cities() {
            return esf_cities;
        }


        public void setAll_cities(ArrayList<OpenCityBean> all_cities) {
            this.all_cities = all_cities;
        }

        public void setEsf_cities(ArrayList<OpenCityBean> esf_cities) {
            this.esf_cities = esf_cities;
        }

        

    }
    
}
