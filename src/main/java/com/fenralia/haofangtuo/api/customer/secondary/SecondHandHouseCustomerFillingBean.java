/*
 * Holds nine option lists: cities as SonOfFilingDictBean, and buy and rent budgets, property
 * types, house types, ages, incomes, jobs and commission states as HftRegion. Each list is mapped
 * from a JSON key through @JSONField on its getter and setter. Instances also travel as
 * Parcelables: writeToParcel writes the nine lists with writeTypedList in a fixed order, and the
 * Parcel constructor rebuilds them with createTypedArrayList in the same order, using each element
 * type's CREATOR.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.SonOfFilingDictBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.List;

public class SecondHandHouseCustomerFillingBean extends BaseBean implements Parcelable {
    private List<SonOfFilingDictBean> aCities;//城市列表数组
    private List<HftRegion> aBuyHouseBudgets;//购房预算数组
    private List<HftRegion> aRentHouseBudgets;//租房预算数组
    private List<HftRegion> aWuyes;//物业类型
    private List<HftRegion> aHouseTypes;//房屋户型
    private List<HftRegion> aAges;//年龄区间数组
    private List<HftRegion> aIncomes;//收入范围数组
    private List<HftRegion> aJobs;//工作数组
    private List<HftRegion> aCommissionInfos;//委托状态列表

    /**
     * Each getter and its setter carry the same JSONField name, so a key such as buy_budgets maps
     * onto its field both when JSON is read and when it is written.
     */
    @JSONField(name = "cities")
    public List<SonOfFilingDictBean> getaCities() {
        return aCities;
    }

    @JSONField(name = "buy_budgets")
    public List<HftRegion> getaBuyHouseBudgets() {
        return aBuyHouseBudgets;
    }

    @JSONField(name = "rent_budgets")
    public List<HftRegion> getaRentHouseBudgets() {
        return aRentHouseBudgets;
    }

    @JSONField(name = "wuyes")
    public List<HftRegion> getaWuyes() {
        return aWuyes;
    }

    @JSONField(name = "house_types")
    public List<HftRegion> getaHouseTypes() {
        return aHouseTypes;
    }

    @JSONField(name = "ages")
    public List<HftRegion> getaAges() {
        return aAges;
    }

    @JSONField(name = "incomes")
    public List<HftRegion> getaIncomes() {
        return aIncomes;
    }

    @JSONField(name = "jobs")
    public List<HftRegion> getaJobs() {
        return aJobs;
    }

    @JSONField(name = "commission_infos")
    public List<HftRegion> getaCommissionInfos() {
        return aCommissionInfos;
    }

    /**
     * The setter annotations mirror the getters; changing a key in one place but not the other
     * would make reading and writing use different JSON names.
     */
    @JSONField(name = "cities")
    public void setaCities(List<SonOfFilingDictBean> aCities) {
        this.aCities = aCities;
    }

    @JSONField(name = "buy_budgets")
    public void setaBuyHouseBudgets(List<HftRegion> aBuyHouseBudgets) {
        this.aBuyHouseBudgets = aBuyHouseBudgets;
    }

    @JSONField(name = "rent_budgets")
    public void setaRentHouseBudgets(List<HftRegion> aRentHouseBudgets) {
        this.aRentHouseBudgets = aRentHouseBudgets;
    }

    @JSONField(name = "wuyes")
    public void setaWuyes(List<HftRegion> aWuyes) {
        this.aWuyes = aWuyes;
    }

    @JSONField(name = "house_types")
    public void setaHouseTypes(List<HftRegion> aHouseTypes) {
        this.aHouseTypes = aHouseTypes;
    }

    @JSONField(name = "ages")
    public void setaAges(List<HftRegion> aAges) {
        this.aAges = aAges;
    }

    @JSONField(name = "incomes")
    public void setaIncomes(List<HftRegion> aIncomes) {
        this.aIncomes = aIncomes;
    }

    @JSONField(name = "jobs")
    public void setaJobs(List<HftRegion> aJobs) {
        this.aJobs = aJobs;
    }

    @JSONField(name = "commission_infos")
    public void setaCommissionInfos(List<HftRegion> aCommissionInfos) {
        this.aCommissionInfos = aCommissionInfos;
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise remove the implicit
     * no-argument constructor.
     */
    public SecondHandHouseCustomerFillingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each list is written as its size followed by its elements; a null list is written as the
     * size -1 with no elements.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.aCities);
        dest.writeTypedList(this.aBuyHouseBudgets);
        dest.writeTypedList(this.aRentHouseBudgets);
        dest.writeTypedList(this.aWuyes);
        dest.writeTypedList(this.aHouseTypes);
        dest.writeTypedList(this.aAges);
        dest.writeTypedList(this.aIncomes);
        dest.writeTypedList(this.aJobs);
        dest.writeTypedList(this.aCommissionInfos);
    }

    /**
     * Reads the lists in the same order writeToParcel writes them; a null list written as -1 comes
     * back as null, and an empty list comes back as an empty ArrayList.
     */
    protected SecondHandHouseCustomerFillingBean(Parcel in) {
        // Only the cities list uses SonOfFilingDictBean.CREATOR; the other eight use
        // HftRegion.CREATOR, so moving a list in the layout means moving its CREATOR with it.
        this.aCities = in.createTypedArrayList(SonOfFilingDictBean.CREATOR);
        this.aBuyHouseBudgets = in.createTypedArrayList(HftRegion.CREATOR);
        this.aRentHouseBudgets = in.createTypedArrayList(HftRegion.CREATOR);
        this.aWuyes = in.createTypedArrayList(HftRegion.CREATOR);
        this.aHouseTypes = in.createTypedArrayList(HftRegion.CREATOR);
        this.aAges = in.createTypedArrayList(HftRegion.CREATOR);
        this.aIncomes = in.createTypedArrayList(HftRegion.CREATOR);
        this.aJobs = in.createTypedArrayList(HftRegion.CREATOR);
        this.aCommissionInfos = in.createTypedArrayList(HftRegion.CREATOR);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor and allocates arrays of the
     * requested size.
     */
    public static final Creator<SecondHandHouseCustomerFillingBean> CREATOR = new Creator<SecondHandHouseCustomerFillingBean>() {
        @Override
        public SecondHandHouseCustomerFillingBean createFromParcel(Parcel source) {
            return new SecondHandHouseCustomerFillingBean(source);
        }

        @Override
        public SecondHandHouseCustomerFillingBean[] newArray(int size) {
            return new SecondHandHouseCustomerFillingBean[size];
        }
    };
}
