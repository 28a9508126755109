/*
 * Chooses, from an integer house type, which detail screen an item opens through ARouter and how
 * its type icon is drawn. A caller builds a HouseInfo with a context and a type, then calls
 * getHouseInfo to get the matching inner subclass. It then calls inToHouseDetail or showHouseIcon
 * on that result; on the base object both methods do nothing. The subclasses are non-static inner
 * classes, so each one keeps a reference to the HouseInfo that created it, as well as the context.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

public class HouseInfo extends BaseModel {
    private Context context;
    private int houseType;
    private String referenceValue;

    public HouseInfo(Context context, int houseType, String referenceValue) {
        this.context = context;
        this.houseType = houseType;
        this.referenceValue = referenceValue;
    }

    public HouseInfo(Context context, int houseType) {
        this.context = context;
        this.houseType = houseType;
    }

    /**
     * 1 gives NewHouseInfo, 2 gives OldHouseInfo and 3 gives ForeignHouseInfo. Any other value,
     * for example 0 or 7, also falls to OldHouseInfo. Each call creates a new object.
     */
    public HouseInfo getHouseInfo() {
        HouseInfo houseInfo;
        switch (houseType) {
            case 1:
                houseInfo = new NewHouseInfo(context, houseType, referenceValue);
                break;
            case 2:
                houseInfo = new OldHouseInfo(context, houseType);
                break;
            case 3:
                houseInfo = new ForeignHouseInfo(context, houseType, referenceValue);
                break;
            default:
                houseInfo = new OldHouseInfo(context, houseType);
                break;
        }
        return houseInfo;
    }

    class NewHouseInfo extends HouseInfo {
        /**
         * Shadows the base referenceValue. The two-argument super constructor leaves the base copy
         * unset, so this field is what inToHouseDetail reads.
         */
        private String referenceValue = "";

        public NewHouseInfo(Context context, int houseType, String referenceValue) {
            super(context, houseType);
            this.referenceValue = referenceValue;
        }

        @Override
        public void inToHouseDetail(int loupanId) {
            // Routes to the new-house detail path with the id under the key loupanID.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail")
                    .withString("referer_m", referenceValue)
                    .withInt("loupanID", loupanId)
                    .withString("referer_m", "lpxq").navigation();
        }

        @Override
        public void showHouseIcon(IconFontTextView iconGVCustomerListHouseType, int houseType) {
            // Each subclass applies its own colour. The int argument is passed as the text size in
            // sp units.
            iconGVCustomerListHouseType.setTextColor(Color.parseColor("#fcb95c"));
            iconGVCustomerListHouseType.setTextSize(TypedValue.COMPLEX_UNIT_SP, houseType);
            iconGVCustomerListHouseType.setText(R.string.ic_customer_list_new);
        }
    }

    class OldHouseInfo extends HouseInfo {
        public OldHouseInfo(Context context, int houseType) {
            super(context, houseType);
        }

        @Override
        public void inToHouseDetail(int loupanId) {
            // Opens the esfDetailController route with the id under _id and identifyType set to
            // false. It passes no reference value.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/esfDetailController").withInt("_id", loupanId).withBoolean("identifyType", false).withString("referer_m", "lpxq").navigation();
        }

        @Override
        public void showHouseIcon(IconFontTextView iconGVCustomerListHouseType, int houseType) {
            iconGVCustomerListHouseType.setTextColor(Color.parseColor("#649fd2"));
            iconGVCustomerListHouseType.setTextSize(TypedValue.COMPLEX_UNIT_SP, houseType);
            iconGVCustomerListHouseType.setText(R.string.ic_customer_list_oversea);
        }
    }

    class ForeignHouseInfo extends HouseInfo {
        private String referenceValue = "";

        public ForeignHouseInfo(Context context, int houseType, String referenceValue) {
            super(context, houseType, referenceValue);
            this.referenceValue = referenceValue;
        }

        @Override
        public void inToHouseDetail(int loupanId) {
            // This route takes the id under loupanId, with a lowercase d, unlike loupanID in
            // NewHouseInfo. The key must match what the target screen reads.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overseaHouseDetail")
                    .withString("referer_m", referenceValue)
                    .withInt("loupanId", loupanId)
                    .withString("referer_m", "lpxq").navigation();
        }

        @Override
        public void showHouseIcon(IconFontTextView iconGVCustomerListHouseType, int houseType) {
            iconGVCustomerListHouseType.setTextColor(Color.parseColor("#64d2af"));
            iconGVCustomerListHouseType.setTextSize(TypedValue.COMPLEX_UNIT_SP, houseType);
            iconGVCustomerListHouseType.setText(R.string.ic_customer_list_oversea);
        }
    }

    /**
     * Empty defaults that each subclass overrides. Calling them on an object not produced by
     * getHouseInfo has no effect.
     */
    public void inToHouseDetail(int loupanId) {

    }

    public void showHouseIcon(IconFontTextView iconGVCustomerListHouseType, int houseType) {

    }

}
