/*
 * Copies the launching Intent's extras into the annotated fields of an OverSeaRpStep2Activity: two
 * strings and four Parcelable beans, each under its own extra key.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.customer.detail.HwCustomerDetailBean;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

public class OverSeaRpStep2Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes inject is only ever handed an OverSeaRpStep2Activity; any other object
        // throws ClassCastException before a field is set.
        OverSeaRpStep2Activity overSeaRpStep2Activity = (OverSeaRpStep2Activity) obj;
        // An absent extra leaves its field null, since getStringExtra and getParcelableExtra
        // return null for a missing key; without "key_customer" the activity takes its
        // non-customer setup path.
        overSeaRpStep2Activity.customerName = overSeaRpStep2Activity.getIntent().getStringExtra("name");
        overSeaRpStep2Activity.mobile = overSeaRpStep2Activity.getIntent().getStringExtra("key_hft_mobile");
        overSeaRpStep2Activity.loupan = (HftForeignLoupanBean) overSeaRpStep2Activity.getIntent().getParcelableExtra("key_loupan");
        overSeaRpStep2Activity.country = (CountryBean) overSeaRpStep2Activity.getIntent().getParcelableExtra("country");
        overSeaRpStep2Activity.city = (CityBean) overSeaRpStep2Activity.getIntent().getParcelableExtra("city");
        overSeaRpStep2Activity.customerDetail = (HwCustomerDetailBean) overSeaRpStep2Activity.getIntent().getParcelableExtra("key_customer");
    }
}
