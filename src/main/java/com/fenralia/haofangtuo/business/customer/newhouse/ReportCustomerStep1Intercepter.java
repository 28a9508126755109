/*
 * Route interceptor that makes sure a route bundle carries a parcelable listing and city under
 * "key_loupan" and "city". If either is missing, it builds both from string ids and names in the
 * bundle, so the first report step can read them.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class ReportCustomerStep1Intercepter  implements IPaRouterInterceptor{

    @Override
    public boolean onInterceptRouterEvent(Context context, Bundle bundle) {
        // Returns false without changes only when both parcelables are present. If just one is
        // missing, both are rebuilt and overwritten.
        if(bundle.getParcelable("key_loupan")==null||bundle.getParcelable("city")==null)
        {
            // An empty or missing id of either kind returns true and leaves the bundle unchanged.
            if(TextUtils.isEmpty(bundle.getString("loupan_id"))||TextUtils.isEmpty(bundle.getString("city_id")))
                return  true;
            else
            {
                HftLoupanBean bean=new HftLoupanBean();
                // The ids must be decimal integers, or Integer.valueOf throws
                // NumberFormatException. For example, loupan_id "1024" and city_id "21" give
                // listing id 1024 and city code 21.
                bean.setiLoupanID(Integer.valueOf(bundle.getString("loupan_id")));
                bean.setsName(Uri.decode(bundle.getString("common_name")));
                CityBean city=new CityBean();
                city.setsName(Uri.decode(bundle.getString("city_name")));
                city.setiCodeID(Integer.valueOf(bundle.getString("city_id")));
                String refUrl=bundle.getString("refUrl");
                bundle.putParcelable("key_loupan",bean);
                bundle.putParcelable("city",city);
                // refUrl is stored under the page-reference key that the step-one activity reads;
                // if refUrl is absent, null is stored.
                bundle.putString("hft_page_reference",refUrl);
                return  false;
            }
        }
        else
            return  false;
    }
}
