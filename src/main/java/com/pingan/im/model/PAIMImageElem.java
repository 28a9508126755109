/*
 * Image message element with two groups of fields. imagePath and level are used when sending, and
 * imageList, with one PAIMImage per size, when receiving. The constructor fixes the inherited type
 * to PAIMElemType.Image; every field stays null or 0 until set.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;
import com.pingan.im.type.PAIMImageType;

import java.util.List;

/**
 * 图片消息节点：发送时用路径与压缩级别，接收时带各尺寸的图片列表
 */
public class PAIMImageElem extends PAIMElem {

    private String imagePath;
    private int level;
    /**
     * Stored as passed, not copied, so the caller and this element share one list.
     */
    private List<PAIMImage> imageList;

    public PAIMImageElem() {
        type = PAIMElemType.Image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<PAIMImage> getImageList() {
        return imageList;
    }

    public void setImageList(List<PAIMImage> imageList) {
        this.imageList = imageList;
    }

    /**
     * 一种尺寸的图片
     */
    public static class PAIMImage {
        private long width;
        private long height;
        private long size;
        private PAIMImageType type;
        private String url;
        private String uuid;

        public void setWidth(long width) { this.width = width; }
        public void setHeight(long height) { this.height = height; }
        public void setSize(long size) { this.size = size; }
        public void setType(PAIMImageType type) { this.type = type; }
        public void setUrl(String url) { this.url = url; }
        public void setUuid(String uuid) { this.uuid = uuid; }

        public long getWidth() { return width; }
        public long getHeight() { return height; }
        public long getSize() { return size; }
        public PAIMImageType getType() { return type; }
        public String getUrl() { return url; }
        public String getUuid() { return uuid; }
    }
}
