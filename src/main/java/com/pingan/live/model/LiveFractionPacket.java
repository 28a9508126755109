/*
 * Carries the list of scores the server sends when a host closes the room. Each FractionBean pairs
 * a code with a display name and its value, all kept as the strings received, so callers pick an
 * entry by its code rather than by its position in the list.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

/**
 * The scores of a room when the host closes it: code 1 visitors, 2 praises, 3 gifts, 4 total.
 */
public class LiveFractionPacket extends BaseReceivePacket {
    private List<FractionBean> arr;

    public List<FractionBean> getArr() {
        return arr;
    }

    public void setArr(List<FractionBean> arr) {
        this.arr = arr;
    }

    public static class FractionBean {
        private String code;
        private String name;
        private String fraction;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getFraction() { return fraction; }
        public void setFraction(String fraction) { this.fraction = fraction; }
    }
}
