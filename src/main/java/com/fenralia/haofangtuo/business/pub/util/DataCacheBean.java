/*
 * Holds one cached record mapped to the t_cache_data table: its tag, payload, stored timestamp and
 * flags. It also judges whether the record is more than six hours old.
 */
package com.fenralia.haofangtuo.business.pub.util;

import com.pingan.haofang.db.xutils.db.annotation.Table;
import com.fenralia.palibrary.entity.BaseBean;

@Table(name = "t_cache_data")
public class DataCacheBean extends BaseBean {
    int id;
    String cacheTag;
    String cacheData;
    String timeStamp;
    int dataFlag;
    int type;//保存在db中的数据类型

    // 检查有效期
    public boolean isCacheDataOutOfDate() {
        try {
            long oTime = Long.parseLong(timeStamp);
            long nTime = System.currentTimeMillis() / 1000;
            // timeStamp is read as epoch seconds, and 3600 * 6 is 21600 s. A null or unparsable
            // value throws, falls into the catch and counts as expired.
            if (nTime - oTime < 3600 * 6) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }
}
