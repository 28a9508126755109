/*
 * Sorts a recording's play paths into host video, screen share and audience videos, then picks
 * which sub videos play at a given time offset. init must be called once with the paths before
 * getHostPathList or getSubVideoInfos; it appends to the shared lists, so a second call would mix
 * the results. The host ids and room id passed at construction, plus the SDK's bizid, decide how
 * file names are classified.
 */
package com.pingan.live.presenters;

import com.pingan.jar.utils.CollectionUtil;
import com.pingan.jar.utils.MD5Util;
import com.pingan.live.model.BackDetailPacket.PlayPath;
import com.pingan.livesdk.ZNLiveSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PlayHelper extends Presenter{
    private List<PlayPath> mSubVideoList = new ArrayList<>();
    private HashSet<PlayPath> mScreenShareSet = new HashSet<>();
    private HashSet<PlayPath> mAudienceSet = new HashSet<>();

    private List<PlayPath> mHostPathList = new ArrayList<>();
    private String mBizid;
    private static final String PREFIX_LIVE = "live-";
    private static final String TAG = PlayHelper.class.getSimpleName();
    private List<String> mHostIds;
    private String mRoomId;
    public PlayHelper(List<String> hostId,String roomId) {
        mHostIds = hostId;
        mRoomId = roomId;
        mBizid = ZNLiveSDK.getInstance().getLiveConfig().getLiveBizid();
    }

    public void init(List<PlayPath> listPaths) {
        List<PlayPath> validList = new ArrayList<>();

        for (PlayPath path : listPaths) {
            long startTime = path.getStartTime();
            long endTime = path.getEndTime();
            // Drops zero-length paths whose start and end are positive and equal; paths with a
            // zero or negative time are kept.
            if (startTime > 0 && endTime > 0 && startTime == endTime) {
                continue;
            }
            validList.add(path);
        }

        List<PlayPath> oldList = new ArrayList<>();
        List<PlayPath> newList = new ArrayList<>();
        for (PlayPath path : validList) {
            if (path.getFileName().startsWith(mBizid)) {
                newList.add(path);
            } else {
                oldList.add(path);
            }
        }
        // oldList and newList only choose the scheme: if no file name begins with the bizid, every
        // path is sorted by its own old-style flags; otherwise every valid path is matched against
        // the computed prefixes.
        if (newList.isEmpty()) {//老服务
            for (PlayPath path : validList) {
                if (path.isHostVideoOld()) {
                    mHostPathList.add(path);
                } else {
                    mSubVideoList.add(path);
                    if (path.isShareVideoOld()) {
                        mScreenShareSet.add(path);
                    } else {
                        mAudienceSet.add(path);
                    }
                }
            }
        } else {
            List<String> hostList = new ArrayList<>();
            List<String> supportList = new ArrayList<>();
            for (String tmpId : mHostIds) {
                // Each host's prefix is the bizid, an underscore and the MD5 of
                // roomId_hostId_main, with _aux for that host's screen share; for room r1 and host
                // u1 the hashed input is "r1_u1_main".
                hostList.add(mBizid + "_" + MD5Util.getMD5String(mRoomId + "_" + tmpId + "_main"));
                supportList.add(mBizid + "_" + MD5Util.getMD5String(mRoomId + "_" + tmpId + "_aux"));
            }

            for (PlayPath playPath : validList) {
                if (startWithPrefixs(playPath, hostList)) {
                    mHostPathList.add(playPath);
                } else {
                    mSubVideoList.add(playPath);
                    if (startWithPrefixs(playPath, supportList)) {
                        mScreenShareSet.add(playPath);
                    } else {
                        mAudienceSet.add(playPath);
                    }
                }
            }
        }


        //主持人录像为空，如果有共享放到HostList里面
        if (mHostPathList.isEmpty()) {
            // When no host recording matched, the screen shares become the host video and only the
            // audience paths stay as sub videos.
            mHostPathList.addAll(mScreenShareSet);
            mScreenShareSet.clear();
            mSubVideoList.clear();
            mSubVideoList.addAll(mAudienceSet);
        }

    }

    /**
     * True when the file name begins with any prefix in the list; an empty list gives false.
     */
    private boolean startWithPrefixs(PlayPath path, List<String> list) {
        boolean isStartWith = false;
        for(String temp: list) {
            String fileName = path.getFileName();
            if(fileName.startsWith(temp)){
                isStartWith = true;
                break;
            }
        }
        return isStartWith;
    }

    public List<PlayPath> getHostPathList() {
        return mHostPathList;
    }

    public SubVideoInfos getSubVideoInfos(long offset) {
        SubVideoInfos infos = new SubVideoInfos();
        // With no sub videos, all three fields stay null.
        if (!mSubVideoList.isEmpty()) {
            List<PlayPath> list = new ArrayList<>();
            PlayPath screenPath = null;
            for (PlayPath path : mSubVideoList) {
                long startTime = path.getStartTime();
                long endTime = path.getEndTime();
                // Both ends are inclusive: with offset 5000, a path spanning 0 to 4000 is skipped
                // and one spanning 3000 to 8000 is used.
                if (startTime <= offset && offset <= endTime) {
                    // If several screen shares cover the offset, the last one in list order wins;
                    // non-share paths keep list order, and the first two become audience1Path and
                    // audience2Path.
                    if (mScreenShareSet.contains(path)) {
                        screenPath = path;
                    } else {
                        list.add(path);
                    }
                }
            }
            infos.screenSharePath = screenPath;
            infos.audience1Path = CollectionUtil.getObjectByIndex(list, 0);
            infos.audience2Path = CollectionUtil.getObjectByIndex(list, 1);
        }
        return infos;
    }

    public static class SubVideoInfos {
        public PlayPath screenSharePath;
        public PlayPath audience1Path;
        public PlayPath audience2Path;

        public SubVideoInfos(PlayPath screenSharePath, PlayPath audience1Path, PlayPath audience2Path) {
            this.screenSharePath = screenSharePath;
            this.audience1Path = audience1Path;
            this.audience2Path = audience2Path;
        }

        public SubVideoInfos() {
        }
    }

    @Override
    public void onDestory() {

    }
}
