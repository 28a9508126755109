/*
 * Holds two lists of AdvertiseBean, carouselAds bound to the JSON key carousel_ads and ads, and
 * can turn the carousel list back into a JSON array string.
 */
package com.fenralia.haofangtuo.api.house;

import com.alibaba.fastjson.annotation.JSONField;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONArrayInstrumentation;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

import org.json.JSONArray;

@Instrumented
public class HFTAdvertiseData extends BaseModel {
  @JSONField(name = "carousel_ads")
  private List<AdvertiseBean> carouselAds;

  public List<AdvertiseBean> getCarouselAds() {
    return carouselAds;
  }

  public void setCarouselAds(List<AdvertiseBean> res) {
    this.carouselAds = res;
  }

  private List<AdvertiseBean>  ads;

  public List<AdvertiseBean> getAds() {
    return ads;
  }

  public void setAds(List<AdvertiseBean> ads) {
    this.ads = ads;
  }

  /**
   * Returns an empty string when carouselAds is null or empty. Otherwise it puts each bean's
   * getJsonObj result into an org.json JSONArray in list order and returns the array as text, so
   * two beans give a two-element array string.
   */
  public String getJsonStr() {
    String mJsonStr = "";
    if (null != this.carouselAds && 0 != this.carouselAds.size()) {
      JSONArray mJsonArr = new JSONArray();
      for (AdvertiseBean bean : this.carouselAds) {
        mJsonArr.put(bean.getJsonObj());
      }
      if (!(mJsonArr instanceof JSONArray)) mJsonStr = mJsonArr.toString();
      else mJsonStr = JSONArrayInstrumentation.toString(mJsonArr);
    }
    return mJsonStr;
  }
}
