/*
 * Carries the option lists for a new-house customer filing form: one list of SonOfFilingDictBean
 * for cities and six lists of HftRegion for the other choices. fastjson fills and emits the lists
 * through the annotated accessors, so JSON keys such as "house_types" land in fields with
 * different names. To pass between Android components, writeToParcel writes the object and CREATOR
 * rebuilds it through the private Parcel constructor. That constructor must read the seven lists
 * in the same order they were written.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.SonOfFilingDictBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class NewHouseCustomerFillingBean extends BaseModel implements Parcelable
{
    /**
     * Cities use a different element type from the other six lists, so they are parcelled as a
     * typed list with SonOfFilingDictBean.CREATOR instead of the generic list calls.
     */
    private List<SonOfFilingDictBean> aCities;
    private List<HftRegion> aBudgets;
    private List<HftRegion> aWuyes;
    private List<HftRegion> aHouseTypes;
    private List<HftRegion> aAges;
    private List<HftRegion> aIncomes;
    private List<HftRegion> aJobs;

    public NewHouseCustomerFillingBean()
    {
    }

    /**
     * The key is declared on both getter and setter so that reading and writing JSON both use
     * "cities"; the field name alone would not match the payload.
     */
    @JSONField(name = "cities")
    public List<SonOfFilingDictBean> getaCities()
    {
        return aCities;
    }

    @JSONField(name = "cities")
    public void setaCities(List<SonOfFilingDictBean> aCities)
    {
        this.aCities = aCities;
    }

    @JSONField(name = "budgets")
    public List<HftRegion> getaBudgets()
    {
        return aBudgets;
    }

    @JSONField(name = "budgets")
    public void setaBudgets(List<HftRegion> aBudgets)
    {
        this.aBudgets = aBudgets;
    }

    @JSONField(name = "properties")
    public List<HftRegion> getaWuyes()
    {
        return aWuyes;
    }

    @JSONField(name = "properties")
    public void setaWuyes(List<HftRegion> aWuyes)
    {
        this.aWuyes = aWuyes;
    }

    @JSONField(name = "house_types")
    public List<HftRegion> getaHouseTypes()
    {
        return aHouseTypes;
    }

    @JSONField(name = "house_types")
    public void setaHouseTypes(List<HftRegion> aHouseTypes)
    {
        this.aHouseTypes = aHouseTypes;
    }

    @JSONField(name = "ages")
    public List<HftRegion> getaAges()
    {
        return aAges;
    }

    @JSONField(name = "ages")
    public void setaAges(List<HftRegion> aAges)
    {
        this.aAges = aAges;
    }

    @JSONField(name = "incomes")
    public List<HftRegion> getaIncomes()
    {
        return aIncomes;
    }

    @JSONField(name = "incomes")
    public void setaIncomes(List<HftRegion> aIncomes)
    {
        this.aIncomes = aIncomes;
    }

    @JSONField(name = "jobs")
    public List<HftRegion> getaJobs()
    {
        return aJobs;
    }

    @JSONField(name = "jobs")
    public void setaJobs(List<HftRegion> aJobs)
    {
        this.aJobs = aJobs;
    }

    /**
     * Each list is created empty before reading because readTypedList and readList add into an
     * existing list rather than returning a new one.
     */
    private NewHouseCustomerFillingBean(Parcel in)
    {
        aCities = new ArrayList<SonOfFilingDictBean>();
        in.readTypedList(aCities, SonOfFilingDictBean.CREATOR);
        aBudgets = new ArrayList<HftRegion>();
        // HftRegion's class loader lets the parcel resolve the class of each stored element; the
        // same call is repeated for the five HftRegion lists that follow.
        in.readList(aBudgets, HftRegion.class.getClassLoader());
        aWuyes = new ArrayList<HftRegion>();
        in.readList(aWuyes, HftRegion.class.getClassLoader());
        aHouseTypes = new ArrayList<HftRegion>();
        in.readList(aHouseTypes, HftRegion.class.getClassLoader());
        aAges = new ArrayList<HftRegion>();
        in.readList(aAges, HftRegion.class.getClassLoader());
        aIncomes = new ArrayList<HftRegion>();
        in.readList(aIncomes, HftRegion.class.getClassLoader());
        aJobs = new ArrayList<HftRegion>();
        in.readList(aJobs, HftRegion.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The order here is the wire format: cities, budgets, properties, house types, ages,
        // incomes, jobs. The constructor reads them back in exactly that order.
        parcel.writeTypedList(aCities);
        parcel.writeList(aBudgets);
        parcel.writeList(aWuyes);
        parcel.writeList(aHouseTypes);
        parcel.writeList(aAges);
        parcel.writeList(aIncomes);
        parcel.writeList(aJobs);
    }

    /**
     * Android looks up this static field by name to recreate instances from a parcel and to
     * allocate arrays of them.
     */
    public static Parcelable.Creator<NewHouseCustomerFillingBean> CREATOR = new Parcelable
            .Creator<NewHouseCustomerFillingBean>()
    {
        @Override
        public NewHouseCustomerFillingBean createFromParcel(Parcel parcel)
        {
            return new NewHouseCustomerFillingBean(parcel);
        }

        @Override
        public NewHouseCustomerFillingBean[] newArray(int i)
        {
            return new NewHouseCustomerFillingBean[i];
        }
    };
}
