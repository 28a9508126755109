/*
 * Video message element that keeps descriptive metadata (UUIDs, types, duration, cover size,
 * paths) in plain fields. When it wraps an SDK TIMVideoElem, it can also download the cover image
 * and video file through that element. The metadata setters never touch the SDK element, and the
 * download methods never read the metadata fields. Download results reach the caller by relaying
 * the SDK's TIMCallBack to a PAIMCallBack.
 */
package com.pingan.im.model;

import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.type.PAIMElemType;
import com.tencent.TIMCallBack;
import com.tencent.TIMVideoElem;

/**
 * 视频消息节点
 */
public class PAIMVideoElem extends PAIMElem {

    /**
     * SDK element used by both download methods; it is null after the public constructor until
     * setVideoElem or the package-private constructor supplies one.
     */
    private TIMVideoElem videoElem;

    /**
     * 封面图uuid
     */
    private String thumbUuid;
    /**
     * 封面图类型
     */
    private String thumbType;
    /**
     * 视频uuid
     */
    private String videoUuid;
    /**
     * 视频类型
     */
    private String videoType;
    /**
     * 视频时长
     */
    private long duration;
    /**
     * 封面图宽度
     */
    private long thumbWidth;
    /**
     * 封面图高度
     */
    private long thumbHeight;
    /**
     * 视频路径
     */
    private String videoPath;
    /**
     * 封面图路径
     */
    private String thumbPath;

    /**
     * 构造函数
     */
    public PAIMVideoElem() {
        // Leaves videoElem null, so an element built this way can describe a video but cannot
        // download anything.
        super();
        type = PAIMElemType.Video;
    }

    /**
     * Package-private, so only code in this package can wrap an SDK element; the downloads read
     * from the element wrapped here.
     */
    PAIMVideoElem(TIMVideoElem videoElem) {
        super();
        type = PAIMElemType.Video;
        this.videoElem = videoElem;
    }

    /**
     * 获取封面图UUID
     *
     * @return 封面图UUID
     */
    public String getThumbUuid() {
        return thumbUuid;
    }

    public void setThumbUuid(String thumbUuid) {
        this.thumbUuid = thumbUuid;
    }

    /**
     * 获取视频UUID
     *
     * @return 视频UUID
     */
    public String getVideoUuid() {
        return videoUuid;
    }

    public void setVideoUuid(String videoUuid) {
        this.videoUuid = videoUuid;
    }

    /**
     * 获取视频路径
     *
     * @return 视频路径
     */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 获取视频时长
     *
     * @return 视频时长
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    void setVideoElem(TIMVideoElem videoElem) {
        this.videoElem = videoElem;
    }

    /**
     * 获取视频缩略图路径
     *
     * @return 缩略图路径
     */
    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * 获取视频缩略图类型
     *
     * @return 视频缩略图类型
     */
    public String getThumbType() {
        return thumbType;
    }

    public void setThumbType(String thumbType) {
        this.thumbType = thumbType;
    }

    /**
     * 获取视频缩略图宽度
     *
     * @return 视频缩略图宽度
     */
    public long getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(long thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    /**
     * 获取视频缩略图高度
     *
     * @return 视频缩略图高度
     */
    public long getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(long thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    /**
     * 获取视频类型
     *
     * @return 视频类型
     */
    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * 下载视频封面到指定路径
     */
    public void getThumbFile(String path, final PAIMCallBack callback) {
        // Without an SDK element the method returns at once and the callback is never called, so a
        // caller waiting on it gets neither success nor error.
        if (videoElem == null) {
            return;
        }
        // The cover comes from the SDK element's snapshot info and is written to path; the outcome
        // arrives later through the SDK callback, not as a return value.
        videoElem.getSnapshotInfo().getImage(path, new TIMCallBack() {
            @Override
            public void onSuccess() {
                // A null callback is allowed: the download still runs and its outcome is dropped.
                if (callback == null) {
                    return;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback == null) {
                    return;
                }
                callback.onError(code, desc);
            }
        });
    }

    /**
     * 下载视频文件到指定路径
     */
    public void getVideoFile(String path, final PAIMCallBack callback) {
        // Same rule as getThumbFile: with no SDK element there is no download and no callback.
        if (videoElem == null) {
            return;
        }
        // Downloads the video itself from the SDK element's video info to path, relaying success
        // or error, with the SDK's code and description unchanged, as the cover download does.
        videoElem.getVideoInfo().getVideo(path, new TIMCallBack() {
            @Override
            public void onSuccess() {
                if (callback == null) {
                    return;
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback == null) {
                    return;
                }
                callback.onError(code, desc);
            }
        });
    }
}
