/*
 * Feeds encoded audio and video frames to a native RTMP sender through MediaRecorderUtils, using
 * one shared instance. Frames are refused with TERMINATED unless canSend is true. start and stop
 * clear that flag and nothing in this class sets it, so sending begins only after it is set
 * through the object getFlag returns. The pts overloads turn raw encoder timestamps into running
 * timestamps that never decrease, kept in audioPts and videoPts and divided by 1000 before
 * sending. resetPts clears them so that the next session's first frames start a fresh base. Each
 * send also reports to the test listener when one is registered.
 */
package com.common.livestream.protocol;

import com.common.livestream.jni.MediaRecorderUtils;
import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.video.H264MediaCodecHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class RtmpManager {

    /**
     * Returned instead of a native error code when a frame is refused because canSend is false.
     */
    public static final int TERMINATED = -100;
    private static RtmpManager instance;

    //用来保证建立起RTMP管道才会消息数据发送
    private AtomicBoolean canSend = new AtomicBoolean(false);

    /**
     * Counts audio frames sent by the pts overload; while it is zero, the incoming pts is never
     * taken as a base.
     */
    private long audioIndex;

    /**
     * Returns the flag object itself, so callers can set it to open or close the send gate.
     */
    public AtomicBoolean getFlag(){
        return canSend;
    }

    private RtmpManager(){

    }
    /**
     * Lazily creates the single instance, checking again inside a lock on the class.
     */
    public static RtmpManager getInstance(){
        if (instance == null){
            synchronized (RtmpManager.class){
                if (instance == null){
                    instance = new RtmpManager();
                }
            }
        }

        return instance;
    }

    static {
        // Runs when the class is first initialized; if any library fails to load, class
        // initialization fails and no manager can be obtained.
        System.loadLibrary("stastic");
        System.loadLibrary("polarssl");
        System.loadLibrary("paudt");
        System.loadLibrary("rtmp");
        System.loadLibrary("yuv");
        System.loadLibrary("sffstreamer");

    }

    /**
     * Clears only the frame counters; resetPts calls this as well as clearing the timestamps.
     */
    public void resetAVIndex(){
        audioIndex = 0;
        videoIndex = 0;
    }

    /**
     * Stamps the frame with the native layer's current buffer time rather than a caller pts, and
     * leaves audioPts and audioIndex untouched.
     */
    public int putAudioBuffer(byte[] data, int len, int type){
        if(!canSend.get()){
            return TERMINATED;
        }
        int time = MediaRecorderUtils.getBufferCurrentTime();
        int errorCode = MediaRecorderUtils.putAudioBuffer(data, len, time);

        LivePlaySDK.OnlyForTestListener onlyForTestListener = LivePlayProxy.getInstance().getOnlyForTestListener();
        if (onlyForTestListener != null){
            onlyForTestListener.rtmpDataSended(true, len, time, errorCode);
        }
        return errorCode;
    }

    /**
     * Rebased running timestamps; they are divided by 1000 and cast to int when handed to the
     * native layer.
     */
    private long audioPts;
    private long videoPts;
    /**
     * Last raw encoder pts taken, used as the base for the next delta.
     */
    private long codecAudioPts;
    private long codecVideoPts;
    /**
     * Starting value of a running timestamp once a base frame arrives, so that it is no longer
     * zero, which the pts overloads read as no base yet.
     */
    private static final int FIRST_REAL_FRAME_TIME = 3;


    public void resetPts(){
        audioPts = 0;
        videoPts = 0;
        codecAudioPts = 0;
        codecVideoPts = 0;
        resetAVIndex();
    }

    /**
     * Counts video frames sent; while it is zero, the incoming pts is never taken as a base.
     */
    private long videoIndex;

    public int putVideoBuffer(byte[] data, int len, long pts) {
        if (!canSend.get()) {
            return TERMINATED;
        }

        // A pts that goes backwards is logged here; below it becomes the new base, so videoPts
        // never drops and goes on from there (an encoder restarted counts from its own pts).
        if (codecVideoPts > pts) {
            XCLog.logError("RtmpManager", "视频时间戳errorbefore：" + codecVideoPts + "after:" + pts);
        }
        // Trace: pts 1000 at videoIndex 0 is logged and sent at 0. Next, pts 2000 sets videoPts to
        // 3 and the base to 2000, and is sent at 3/1000 = 0. Then pts 3000 adds 1000, giving 1003,
        // sent at 1.
        if (videoPts == 0) {
            if (pts == 0 || videoIndex == 0) {
                XCLog.logError("presentTimeUS", "第一帧视频时间戳");
            } else {
                videoPts = FIRST_REAL_FRAME_TIME;
                codecVideoPts = pts;
            }
        } else {
            // Once a base exists, a zero pts or a zeroed counter leaves videoPts unchanged, so
            // that frame reuses the previous timestamp.
            if (pts == 0 || videoIndex == 0) {
                XCLog.logError("RtmpManager", "编码器重启");
            } else {
                if (codecVideoPts > pts) {
                    codecVideoPts = pts;
                }
                videoPts += pts - codecVideoPts;
                codecVideoPts = pts;
            }
        }

        // Frames longer than 100 bytes each consume one queued capture time and record its cost
        // under the sent timestamp; shorter frames leave the queue alone.
        if (len > 100){
            Long date = H264MediaCodecHandler.timestamps.poll();
            if (date != null){
                long cur = date.longValue();
                H264MediaCodecHandler.java_ts.put(videoPts / 1000, cur);
                H264MediaCodecHandler.java_timeCost.put(videoPts /1000, System.currentTimeMillis() - cur);
                XCLog.logError("MethodCostUtils","\u00a0java  总耗时  =" + (System.currentTimeMillis() - cur));
            }
        }

        int ret = MediaRecorderUtils.putVideoBuffer(data, len, (int)(videoPts / 1000));
        printDataSendStatus(false, len, (int)(videoPts / 1000), ret);
        videoIndex++;

        // Counts frames per wall-clock second for the test listener; after at least 1000 ms it
        // reports the count with fixed len and time values of 2, then restarts the window.
        LivePlaySDK.OnlyForTestListener onlyForTestListener = LivePlayProxy.getInstance().getOnlyForTestListener();
        if (onlyForTestListener != null) {
            long curlTime = System.currentTimeMillis();
            if (time == 0) {
                time = curlTime;
            }

            if (curlTime - time >= 1000) {
                onlyForTestListener.rtmpDataSended(false, 2, 2, frameRate);
                frameRate = 0;
                time = curlTime;
            } else {
                frameRate++;
            }
        }

        return ret;
    }

    /**
     * Start of the current one-second window and the frames counted in it, used only while a test
     * listener is set.
     */
    private long time;
    private int frameRate;


    /**
     * Same rebasing as putVideoBuffer: a backwards audio pts becomes the new base, so audioPts
     * never decreases.
     */
    public int putAudioBuffer(byte[] data, int len, int type, long pts) {
        if (!canSend.get()) {
            return TERMINATED;
        }

        if (codecAudioPts > pts) {
            XCLog.logError("RtmpManager", "音频pts倒退before：" + codecAudioPts + "after:" + pts);
        }
        // Same first-frame rule as video: a frame at index 0 or with pts 0 is sent at 0, and a
        // later frame sets the base.
        if (audioPts == 0) {
            if (pts == 0 || audioIndex == 0) {
                XCLog.logError("presentTimeUS", "第一帧音频时间戳");
            } else {
                audioPts = FIRST_REAL_FRAME_TIME;
                codecAudioPts = pts;
            }

        } else {
            if (pts == 0 || audioIndex == 0) {
                XCLog.logError("RtmpManager", "编码器重启");
            } else {
                // A backwards pts becomes the new base, so that the delta below is 0 rather than
                // negative and audioPts goes on from there.
                if (codecAudioPts > pts) {
                    codecAudioPts = pts;
                }
                audioPts += pts - codecAudioPts;
                codecAudioPts = pts;
            }
        }
        int ret = MediaRecorderUtils.putAudioBuffer(data, len, (int)(audioPts / 1000));
        printDataSendStatus(true, len, (int)(audioPts / 1000), ret);

        audioIndex++;
        return ret;
    }

    /**
     * Forwards each send result to the test listener when one is registered.
     */
    private void printDataSendStatus(boolean isAudio, int len, int time, int errorCode){
        LivePlaySDK.OnlyForTestListener onlyForTestListener = LivePlayProxy.getInstance().getOnlyForTestListener();
        if (onlyForTestListener != null) {
            onlyForTestListener.rtmpDataSended(isAudio, len, time, errorCode);
        }
    }


    /**
     * Closes the send gate before the native start, so no frame goes out until the flag is set
     * again.
     */
    public void start(String url,  int bitrate, int vencoder, int maxbitrate, int width,
                      int height, int fps , int savemode ,int vbr,int audioSampleRate,int aacSupport,
                      int channel,int bitrateAA,int rgb, int echo, int agc) {
        canSend.set(false);
        MediaRecorderUtils.start(url, bitrate, vencoder, maxbitrate, width, height, fps, savemode, vbr,
                audioSampleRate, aacSupport, channel, bitrateAA, rgb, echo, agc);
    }

    /**
     * Closes the gate first, so frames that arrive during shutdown get TERMINATED instead of
     * reaching the native layer.
     */
    public void stop() {
        canSend.set(false);
        MediaRecorderUtils.stop();
    }
    public int setNetChange() {
        int res = MediaRecorderUtils.setNetChange();
        return res;
    }

    public void muteMic(byte[] data , int len){
        MediaRecorderUtils.muteMic(data, len);
    }


    public void createTestImage(byte[] data , int len){
        MediaRecorderUtils.createTestImage(data, len);
    }

    public void convert2Nv21(byte[] data , byte[] dest, int width,int height,int horizontalflip,int rotate,int flip){
        MediaRecorderUtils.convert2Nv21(data, dest, width, height, horizontalflip, rotate, flip);
    }


    public int convert(byte[] buffer,byte[] bgraBuffer,int width,int height, int videofullscreen) {
        return MediaRecorderUtils.convert(buffer, bgraBuffer, width, height, videofullscreen);
    }
}
