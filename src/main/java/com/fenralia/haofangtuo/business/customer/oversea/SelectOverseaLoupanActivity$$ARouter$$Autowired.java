/*
 * Copies the launching Intent's "city", "country" and "key_loupan" Parcelable extras into the
 * matching fields of a SelectOverseaLoupanActivity.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

public class SelectOverseaLoupanActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SelectOverseaLoupanActivity selectOverseaLoupanActivity = (SelectOverseaLoupanActivity) obj;
        // An absent extra leaves its field null. Without both city and country the activity loads
        // no buildings, and without "key_loupan" the id-0 entry is shown as selected.
        selectOverseaLoupanActivity.city = (CityBean) selectOverseaLoupanActivity.getIntent().getParcelableExtra("city");
        selectOverseaLoupanActivity.country = (CountryBean) selectOverseaLoupanActivity.getIntent().getParcelableExtra("country");
        selectOverseaLoupanActivity.selectedLoupan = (HftForeignLoupanBean) selectOverseaLoupanActivity.getIntent().getParcelableExtra("key_loupan");
    }
}
