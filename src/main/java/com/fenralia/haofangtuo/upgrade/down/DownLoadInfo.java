/*
 * Holds the state of one package download: its source, where it is saved, how much has arrived,
 * and whether it is complete or mandatory. It is carried between components as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same field order: tag, url, fileName,
 * savePath, length, downloadlenth, isFull, isMust. Headers are not parceled, so a copy read back
 * from a parcel has null headers until setHeaders is called. exist() checks the disk through
 * DownLoadUtils using savePath and fileName.
 */
package com.fenralia.haofangtuo.upgrade.down;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.HashMap;

/**
 * 包信息
 */
public class DownLoadInfo extends BaseModel implements Parcelable {

    private String tag;
    private String url;
    private String savePath;
    private String fileName;


    private long length; //文件总大小
    private long downloadlenth; //已下载大小

    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isFull;//是否下载完整
    /**
     * The download service compares this with 1 to decide whether progress is also broadcast.
     */
    private int isMust;//0-不强制 1-强制

    public DownLoadInfo() {

    }

    /**
     * Extra request headers; the download service puts its Range header here. This field is left
     * out of the parcel.
     */
    private HashMap<String, String> headers;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two reads of the same
     * type, such as fileName and savePath, would silently mix their values.
     */
    protected DownLoadInfo(Parcel in) {
        tag = in.readString();
        url = in.readString();
        fileName = in.readString();
        savePath = in.readString();
        length = in.readLong();
        downloadlenth = in.readLong();
        isFull = in.readByte() != 0;
        isMust = in.readInt();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownloadlenth() {
        return downloadlenth;
    }

    public void setDownloadlenth(long downloadlenth) {
        this.downloadlenth = downloadlenth;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(savePath);
        dest.writeLong(length);
        dest.writeLong(downloadlenth);
        dest.writeByte((byte) (isFull ? 1 : 0));
        dest.writeInt(isMust);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownLoadInfo> CREATOR = new Creator<DownLoadInfo>() {
        @Override
        public DownLoadInfo createFromParcel(Parcel in) {
            return new DownLoadInfo(in);
        }

        @Override
        public DownLoadInfo[] newArray(int size) {
            return new DownLoadInfo[size];
        }
    };

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    /**
     * True when savePath followed by fileName names an existing file; isFileExist adds a missing
     * trailing separator. It says nothing about completeness, which isFull tracks separately.
     */
    public boolean exist() {
        return DownLoadUtils.isFileExist(this.getSavePath(), this.getFileName());
    }
}
