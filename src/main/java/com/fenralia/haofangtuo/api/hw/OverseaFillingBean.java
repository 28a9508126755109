/*
 * Holds the option lists for a registration form; fastjson fills it from JSON and Android passes
 * it between components as a Parcelable. The annotated getters and setters bind the JSON keys
 * country, budget, property and purpose to the four lists. The parcel stores the typed country
 * list first and then three generic lists, and the private Parcel constructor reads them back in
 * that same order.
 */
package com.fenralia.haofangtuo.api.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.SonOfFilingDictBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名三级联动接口
 */
public class OverseaFillingBean extends BaseModel implements Parcelable {

    /**
     * Android looks this field up by the name CREATOR when unparcelling. createFromParcel calls
     * the private Parcel constructor.
     */
    public static Creator<OverseaFillingBean> CREATOR = new Creator<OverseaFillingBean>() {
        @Override
        public OverseaFillingBean createFromParcel(Parcel in) {
            return new OverseaFillingBean(in);
        }

        @Override
        public OverseaFillingBean[] newArray(int size) {
            return new OverseaFillingBean[size];
        }
    };

    private List<SonOfFilingDictBean> aCountrys;
    private List<HftRegion> aBudgets;
    private List<HftRegion> aWuyes;
    private List<HftRegion> aPurposes;

    public OverseaFillingBean(){};

    /**
     * Each list is created empty before it is filled, so after a round trip a list written as null
     * comes back as an empty list, not null.
     */
    private OverseaFillingBean(Parcel in){
        aCountrys = new ArrayList<>();
        // readTypedList builds elements through SonOfFilingDictBean's CREATOR. It pairs with
        // writeTypedList, which writes the elements without class names.
        in.readTypedList(aCountrys,SonOfFilingDictBean.CREATOR);
        aBudgets = new ArrayList<>();
        // readList resolves each element's class through the given loader. It pairs with
        // writeList, which stores each element via writeValue along with a type tag.
        in.readList(aBudgets,HftRegion.class.getClassLoader());
        aWuyes = new ArrayList<>();
        in.readList(aWuyes,HftRegion.class.getClassLoader());
        aPurposes = new ArrayList<>();
        in.readList(aPurposes,HftRegion.class.getClassLoader());
    }
    /**
     * The same key is set on both getter and setter, so reading and writing JSON both use country
     * instead of the Java property name.
     */
    @JSONField(name = "country")
    public List<SonOfFilingDictBean> getaCountrys() {
        return aCountrys;
    }
    @JSONField(name = "country")
    public void setaCountrys(List<SonOfFilingDictBean> aCountrys) {
        this.aCountrys = aCountrys;
    }
    @JSONField(name = "budget")
    public List<HftRegion> getaBudgets() {
        return aBudgets;
    }
    @JSONField(name = "budget")
    public void setaBudgets(List<HftRegion> aBudgets) {
        this.aBudgets = aBudgets;
    }
    @JSONField(name = "property")
    public List<HftRegion> getaWuyes() {
        return aWuyes;
    }
    @JSONField(name = "property")
    public void setaWuyes(List<HftRegion> aWuyes) {
        this.aWuyes = aWuyes;
    }
    @JSONField(name = "purpose")
    public List<HftRegion> getaPurposes() {
        return aPurposes;
    }
    @JSONField(name = "purpose")
    public void setaPurposes(List<HftRegion> aPurposes) {
        this.aPurposes = aPurposes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor: the country list, then budgets, wuyes and
        // purposes.
        dest.writeTypedList(aCountrys);
        dest.writeList(aBudgets);
        dest.writeList(aWuyes);
        dest.writeList(aPurposes);
    }
}
