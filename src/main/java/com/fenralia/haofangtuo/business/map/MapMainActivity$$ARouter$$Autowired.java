/*
 * Injects the two @Autowired fields of MapMainActivity from its launching Intent. It looks up
 * ARouter's SerializationService on every inject call, then parses the string extras
 * "map_find_house_bisness_type" and "map_find_house_nearbycahe" into a MapConstant.HouseType and a
 * NearbyBean. When no SerializationService is registered, neither field is assigned, so each keeps
 * its initializer value, and an error is logged instead.
 */
package com.fenralia.haofangtuo.business.map;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.business.tab.nearby.NearbyBean;

public class MapMainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MapMainActivity substitute = (MapMainActivity) target;
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps its generic argument at runtime, so
            // getType() tells the parser to produce a HouseType.
            substitute.mBusinessTypeShouldBe = serializationService.parseObject(substitute.getIntent().getStringExtra("map_find_house_bisness_type"), new TypeWrapper<MapConstant.HouseType>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mBusinessTypeShouldBe' in class 'MapMainActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        if (null != serializationService) {
            substitute.mNearbyShouldBe = serializationService.parseObject(substitute.getIntent().getStringExtra("map_find_house_nearbycahe"), new TypeWrapper<NearbyBean>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'mNearbyShouldBe' in class 'MapMainActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
