/*
 * Enumerates video stream sources, each tied to an integer code. valueof returns a constant's
 * code, and getStreamType maps a code back to its constant.
 */
package com.pingan.im.type;

public enum PAIMStreamType {
    /**
     * 手机推流
     * */
    PHONE(1001),

    /**
     * Pc推摄像头摄像头
     */
    PC_CAERMA(2001),

    /**
     * Pc推远程桌面
     */
    PC_SHARE_DESK(3001),

    /**
     * PC推窗口
     */
    PC_SHARE_WINDOW(4001),

    /**
     * 双流其中一路
     */
    CAMERA(5001),

    /**
     * PC双流其中一路
     */
    PC_MEDIA(6001),

    /**
     * 混流
     */
    MIX_STREAM(7001);

    private int type;

    PAIMStreamType(int type){
        this.type = type;
    }

    public int valueof(){
        return type;
    }

    /**
     * Compares the code against each constant in turn; for example 5001 yields CAMERA.
     */
    public static PAIMStreamType getStreamType(int type){
        if (type == PHONE.valueof()){
            return PHONE;
        } else if (type == PC_CAERMA.valueof()){
            return PC_CAERMA;
        } else if (type == PC_SHARE_DESK.valueof()){
            return PC_SHARE_DESK;
        } else if (type == PC_SHARE_WINDOW.valueof()){
            return PC_SHARE_WINDOW;
        } else if (type == CAMERA.valueof()){
            return CAMERA;
        } else if (type == PC_MEDIA.valueof()){
            return PC_MEDIA;
        } else if (type == MIX_STREAM.valueof()){
            return MIX_STREAM;
        }
        // Any unmatched code, such as 0 or 9999, falls back to PHONE rather than null.
        return PHONE;
    }

}
