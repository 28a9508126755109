/*
 * Fills a house bean with fixed values and sends it two ways. Through fastjson to text and back,
 * it checks the key names other code looks up; through a Parcel, it checks that the fields survive
 * the write order of writeToParcel and the read order of CREATOR.
 */
package com.pingan.im.imlibrary.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A house sent in a chat travels as JSON user data that the chat list reads back by "_type"
 * and "fromHouseDetail", and between screens as a Parcelable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMHouseInfoBeanTest {

    private static IMHouseInfoBean house() {
        IMHouseInfoBean bean = new IMHouseInfoBean();
        bean.setType("2");
        bean.setHouseMsgType("1");
        bean.setIsFromHouseDetail(true);
        bean.setId("42");
        bean.setTitle("Garden Court");
        bean.setPrice("300");
        bean.setPriceUnit("万");
        return bean;
    }

    @Test
    public void userDataCarriesTheKeysTheChatListReads() throws Exception {
        // The text is read with org.json so the keys are checked as another reader sees them: the
        // type is stored under _type and the flag under fromHouseDetail.
        JSONObject json = new JSONObject(JSON.toJSONString(house()));
        assertEquals("2", json.optString("_type"));
        // optString gives the boolean true as the text true.
        assertEquals("true", json.optString("fromHouseDetail"));

        IMHouseInfoBean back = JSON.parseObject(json.toString(), IMHouseInfoBean.class);
        assertEquals("42", back.getId());
        assertEquals("300", back.getPrice());
        assertEquals("2", back.getType());
    }

    @Test
    public void parcelRoundTripKeepsTheHouse() {
        Parcel parcel = Parcel.obtain();
        house().writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound to 0, or CREATOR would
        // read from past the written data.
        parcel.setDataPosition(0);
        IMHouseInfoBean back = IMHouseInfoBean.CREATOR.createFromParcel(parcel);
        assertEquals("Garden Court", back.getTitle());
        assertEquals("1", back.getHouseMsgType());
        assertEquals(true, back.getIsFromHouseDetail());
    }
}
