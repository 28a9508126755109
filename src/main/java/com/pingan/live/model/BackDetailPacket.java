/*
 * Models a playback-detail response: room and anchor fields, gift and total counts, a status code,
 * a list of recorded segments and a list of HostInfoEntity anchors. Each PlayPath segment gets all
 * its derived data from its fileName. The name is split on "_" and read by fixed index: part 1 is
 * the media type, and parts 2 and 3 are start and end stamps in yyyy-MM-dd-HH-mm-ss form. The
 * stamps go through DateUtils.toDate and become epoch seconds, which are cached on the segment.
 * Segments sort by start date, but equality and hashing use fileName alone.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.utils.DateUtils;
import com.pingan.jar.utils.ObjectUtils;
import com.pingan.jar.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BackDetailPacket extends BaseReceivePacket {
    private static final String STAT_CODE_OK               = "0";
    private static final String STAT_CODE_TIME_EARLY       = "1";
    private static final String STAT_CODE_NO_PERMISION     = "2";

    private String roomId;
    private String anchor;
    private String anchorName;
    private int giftCount;
    /**
     * Status code from the response; in this class only hasNoPermision reads it.
     */
    private String statCode;
    private int totalCount;
    private String imageUrl;
    private ArrayList<PlayPath> playPath;
    private ArrayList<HostInfoEntity> anchors;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * True only for the exact string "2". A null code gives false because the constant is the
     * receiver of equals.
     */
    public boolean hasNoPermision() {
        return STAT_CODE_NO_PERMISION.equals(statCode);
    }

    public String getStatCode() {
        return statCode;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<PlayPath> getPlayPath() {
        return playPath;
    }

    public void setPlayPath(ArrayList<PlayPath> playPath) {
        this.playPath = playPath;
    }

    public ArrayList<HostInfoEntity> getAnchors() {
        return anchors;
    }

    public void setAnchors(ArrayList<HostInfoEntity> anchors) {
        this.anchors = anchors;
    }

    public static class PlayPath implements Serializable, Comparable{

        private static final String DATE_FORMAT_STYLE = "yyyy-MM-dd-HH-mm-ss";
        private static final String MEDIA_TYPE_HOST = "1";
        private static final String MEDIA_TYPE_SHARE = "2";
        private static final int DATA_INDEX_MEDIA_TYPE = 1;
        private static final int DATA_INDEX_START_STR = 2;
        private static final int DATA_INDEX_END_STR = 3;

        private String url;
        private String fileName;
        /**
         * Result of splitting fileName on "_". It is null until the first split, and the start and
         * end readers reuse it afterwards.
         */
        private String[] fileNameData;

        /**
         * -1 marks a value not yet computed; getStartTime and getEndTime fill these on the first
         * parse that gives a positive result.
         */
        private long startTime = -1;
        private long endTime = -1;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Anything not tagged "2" counts as host. This includes a segment whose fileName is empty
         * or too short to carry a media type, since getMediaType then falls back to "1".
         */
        public boolean isHostVideoOld() {
            return !isShareVideoOld();
        }

        public boolean isShareVideoOld() {
            return MEDIA_TYPE_SHARE.equals(getMediaType());
        }

        /**
         * Re-splits fileName on each call, unlike getStartStr and getEndStr, which split only
         * while nothing is cached. Example: "rec_2_S_E" splits to ["rec","2","S","E"], so part 1
         * is "2" and the segment is a share video. Returns "1" when there is no split data or when
         * ObjectUtils.isValid rejects index 1.
         */
        private String getMediaType() {
            splitFileName();
            if (ObjectUtils.isEmpty(fileNameData)) {
                return MEDIA_TYPE_HOST;
            }

            if (!ObjectUtils.isValid(fileNameData, DATA_INDEX_MEDIA_TYPE)) {
                return MEDIA_TYPE_HOST;
            }

            return fileNameData[DATA_INDEX_MEDIA_TYPE];
        }

        /**
         * Converts milliseconds to whole seconds by truncating division. Only a positive result is
         * cached. A result of 0 or below, and the -1 returned when no start date is found, cause a
         * fresh parse on every call.
         */
        public long getStartTime() {
            if (startTime > 0) {
                return startTime;
            }

            if (getStartDate() == null) {
                return -1;
            }

            startTime = getStartDate().getTime() / 1000;
            return startTime;
        }
        /**
         * Same caching rule as getStartTime, applied to part 3 of the file name.
         */
        public long getEndTime() {
            if (endTime > 0) {
                return endTime;
            }

            if (getEndDate() == null) {
                return -1 ;
            }

            endTime = getEndDate().getTime() / 1000;
            return endTime;
        }


        /**
         * Returns null when part 2 is empty or missing. Otherwise it returns whatever
         * DateUtils.toDate yields for the yyyy-MM-dd-HH-mm-ss pattern, parsed anew on each call.
         */
        private Date getStartDate() {
            String startStr = getStartStr();
            if (StringUtils.isEmpty(startStr)) {
                return null;
            }

            return DateUtils.toDate(startStr, DATE_FORMAT_STYLE);
        }

        private Date getEndDate() {
            if (StringUtils.isEmpty(getEndStr())) {
                return null;
            }

            return DateUtils.toDate(getEndStr(), DATE_FORMAT_STYLE);
        }

        /**
         * Returns "" instead of null when the part is missing, which getStartDate treats as having
         * no date.
         */
        public String getStartStr() {

            if (ObjectUtils.isEmpty(fileNameData)) {
                splitFileName();
            }

            if (!ObjectUtils.isValid(fileNameData, DATA_INDEX_START_STR)) {
                return "";
            }

            return fileNameData[DATA_INDEX_START_STR];
        }

        public String getEndStr() {

            if (ObjectUtils.isEmpty(fileNameData)) {
                splitFileName();
            }

            if (!ObjectUtils.isValid(fileNameData, DATA_INDEX_END_STR)) {
                return "";
            }

            return fileNameData[DATA_INDEX_END_STR];
        }

        /**
         * Does nothing when fileName is null or empty, so any earlier split result stays in place.
         * String.split drops trailing empty parts, so "a_1_S_" yields only three parts and there
         * is no part 3.
         */
        private void splitFileName() {
            if (StringUtils.isEmpty(fileName)) {
                return;
            }

            fileNameData = getFileName().split("_");
        }

        /**
         * Shows only fileName, the one field the other members derive their values from.
         */
        @Override
        public String toString() {
            return "PlayPath{" +
                    "fileName='" + fileName + "}";
        }

        /**
         * Uses the raw Comparable, so the argument arrives as Object; null or a non-PlayPath gives
         * -1. Dates are parsed again on every call. When both dates are present, the result
         * follows Date order. A result of 0 does not imply equals, which compares fileName
         * instead.
         */
        @Override
        public int compareTo(Object another) {
            if ((another == null) || !(another instanceof PlayPath)) {
                return -1;
            }

            PlayPath anotherPlayPath = (PlayPath) another;

            // getStartDate returns null when the field is missing or does not parse; such a
            // segment sorts after one that has a start date.
            Date startDate = getStartDate();
            Date anotherStartDate = anotherPlayPath.getStartDate();
            if (startDate == null || anotherStartDate == null) {
                return startDate == null ? (anotherStartDate == null ? 0 : 1) : -1;
            }
            return startDate.compareTo(anotherStartDate);
        }

        /**
         * Two segments are equal when both fileNames are null or both hold the same string; the
         * getClass check keeps subclasses apart. hashCode below uses the same field, which keeps
         * the two consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (o == null || getClass() != o.getClass())
                return false;

            PlayPath playPath = (PlayPath) o;

            return  !(fileName != null ? !fileName.equals(playPath.fileName) : playPath.fileName != null);
        }

        @Override
        public int hashCode() {
            return fileName != null ? fileName.hashCode() : 0;
        }
    }
}
