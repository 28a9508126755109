/*
 * Keeps live-session state in two static fields, a MyStatus flag set and the mIsBegin flag, which
 * each LiveStatus construction replaces and resets; until the first construction myStatus is null.
 */
package com.pingan.live.model;

public class LiveStatus {
    /**
     * Inner, non-static class, so an instance needs an enclosing LiveStatus; new flags start false
     * except isVideoMode, which starts true.
     */
    public class MyStatus{
        private boolean bInAvRoom = false;// 音视频房间
        private boolean mFilterAsks = false;

        private boolean isScreenShare = false;// 是屏幕共享状态或直播状态
        private boolean isCameraOpen = false;// 摄像头是否打开
        private boolean isVideoMode = true; // 画面显示模式

        public boolean isbInAvRoom() {
            return bInAvRoom;
        }

        public void setbInAvRoom(boolean bInAvRoom) {
            this.bInAvRoom = bInAvRoom;
        }

        public boolean ismFilterAsks() {
            return mFilterAsks;
        }

        public void setmFilterAsks(boolean mFilterAsks) {
            this.mFilterAsks = mFilterAsks;
        }

        public boolean isScreenShare() {
            return isScreenShare;
        }

        public void setScreenShare(boolean screenShare) {
            isScreenShare = screenShare;
        }

        public boolean isCameraOpen() {
            return isCameraOpen;
        }

        public void setCameraOpen(boolean cameraOpen) {
            isCameraOpen = cameraOpen;
        }

        public boolean isVideoMode() {
            return isVideoMode;
        }

        public void setVideoMode(boolean videoMode) {
            isVideoMode = videoMode;
        }

    }
    public static MyStatus myStatus = null;
    public static boolean mIsBegin = false;


    /**
     * An instance constructor assigns static fields, so references to myStatus taken earlier keep
     * pointing at the previous object.
     */
    public LiveStatus() {
        myStatus = new MyStatus();
        mIsBegin = false;
    }
    
    
}
