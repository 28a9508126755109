/*
 * Copies intent extras into the fields of a MapRouteActivity when ARouter injects it. The double
 * and int fields pass their current value as the default, so a missing extra leaves them
 * unchanged. The string fields take whatever getStringExtra returns, which is null when the key is
 * absent.
 */
package com.fenralia.haofangtuo.business.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapRouteActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes the target is a MapRouteActivity; any other object makes inject throw
        // ClassCastException before any field is set.
        MapRouteActivity substitute = (MapRouteActivity)target;
        substitute.destLatitude = substitute.getIntent().getDoubleExtra("latitude", substitute.destLatitude);
        substitute.destLongitude = substitute.getIntent().getDoubleExtra("longitude", substitute.destLongitude);
        substitute.city = substitute.getIntent().getStringExtra("city");
        substitute.mapRouteEnd = substitute.getIntent().getStringExtra("map_route_end");
        substitute.currentLatitude = substitute.getIntent().getDoubleExtra("current_latitude", substitute.currentLatitude);
        substitute.currentLongitude = substitute.getIntent().getDoubleExtra("current_longitude", substitute.currentLongitude);
        substitute.loupanName = substitute.getIntent().getStringExtra("loupan_name");
        substitute.loupanAddress = substitute.getIntent().getStringExtra("loupan_address");

        // This key starts with an underscore, as in the @Autowired name on seeHouseGroupId; both
        // must change together.
        substitute.seeHouseGroupId = substitute.getIntent().getIntExtra("_seeHouseGroupId", substitute.seeHouseGroupId);

    }
}
