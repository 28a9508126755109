/*
 * Keeps listeners registered at points in time, sorted ascending, and for a given current time
 * fires the listener of the latest point not after it. lastPoint remembers the point fired last,
 * so repeated notices within one interval call back once. clearPoints empties the list but leaves
 * lastPoint.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.utils.ZNLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收到时间数据类
 */
public class TimeLine {

    private List<TimePoint> pointList;
    private TimePoint lastPoint;


    public TimeLine() {
        pointList = new ArrayList<TimePoint>();
        lastPoint = null;
    }

    /**
     * 注册需监听的时间
     */
    public void registerTime(long time, ITimeListener listener) {
        TimePoint tp = new TimePoint();
        tp.setTime(time);
        tp.setTimeListener(listener);

        pointList.add(tp);
        // Sorting after each add keeps the list ascending for getLeftPoint; the sort is stable, so
        // equal times keep registration order.
        Collections.sort(pointList);
    }

    /**
     * 通知当前已经到了某个时间，并返回触发信息
     */
    public void notifyTime(long time) {
        ZNLog.d("LivePlay", "TimeLine curTime:" + time);
        if (pointList == null || pointList.size() <= 0) {
            return;
        }

        //与上次通知的时间点不同时才回调
        TimePoint rightTP = getLeftPoint(time);
        if (!rightTP.equals(lastPoint)) {
            // The callback gets how far the time is past the point, narrowed to int: point 20 and
            // time 25 give 5.
            int cancelTime = (int) (time - rightTP.getTime());
            rightTP.getTimeListener().onTime(cancelTime);
            lastPoint = rightTP;
        }
    }


    /**
     * With points 10, 20, 30: time 25 gives 20, time 5 gives a placeholder, and time 30 or more
     * also gives a placeholder, as the loop finds no later point.
     */
    private TimePoint getLeftPoint(long time) {
        for (int i = 0; i < pointList.size(); i++) {
            TimePoint point = pointList.get(i);
            if (time >= point.getTime()) {
                continue;
            }

            if (i == 0) {
                return new TimePoint();
            }
            ZNLog.d("LivePlay", "TimeLine rightTime:" + point.getTime());
            return pointList.get(i - 1);
        }

        return new TimePoint();//走到尽头，返回空的
    }


    public boolean hasData() {
        return pointList.size() > 0;
    }

    public void clearPoints() {
        pointList.clear();
    }


    class TimePoint implements Comparable {
        long time;
        ITimeListener timeListener;

        TimePoint() {
            timeListener = new EmptyTimeListener();
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public ITimeListener getTimeListener() {
            return timeListener;
        }

        public void setTimeListener(ITimeListener timeListener) {
            this.timeListener = timeListener;
        }

        @Override
        public int compareTo(Object another) {
            if (another == null || !(another instanceof TimePoint)) {
                return -1;
            }

            TimePoint tp = (TimePoint) another;
            if (time < tp.time) {
                return -1;
            }
            if (time > tp.time) {
                return 1;
            }
            return 0;
        }
    }

    class EmptyTimeListener implements ITimeListener {
        @Override
        public void onTime(int cancelTime) {
        }
    }

    public interface ITimeListener {
        void onTime(int cancelTime);
    }

}
