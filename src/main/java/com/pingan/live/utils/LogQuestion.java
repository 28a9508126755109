/*
 * Records a live room's chat messages as a JSON array in a log file named after room, anchor and
 * start time. writeLog turns each ChatEntity into Gson JSON plus a comma and queues it on a
 * bounded deque, and a per-instance thread takes entries and appends them through the FileWriter
 * that initLogFile opens. The constructor starts initialization on a new thread, which retries on
 * the main looper with growing delays. getOldQuestions reads the file back as a closed array, and
 * stopAndDel ends the writer thread. The deque, lock, file path and retry counter are static and
 * shared by all instances.
 */
package com.pingan.live.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.jar.utils.FileUtils1;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.ChatEntity;
import com.tencent.imsdk.MyLinkedBlockingDeque;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 问题日志，记录一场直播的聊天消息
 */
public class LogQuestion {

    /**
     * 当前文件名称
     */
    static String nowUsedFile = "";

    /**
     * Opened in append mode by initLogFile; while it is null, writeLogToFile drops entries and
     * tries to reopen it at most every 10 s.
     */
    private FileWriter writer;
    // 记录发生错误时的时间
    static long lastWriterErrorTime;

    /**
     * Static and overwritten on every getLogFileName call.
     */
    private static String logPath = "";

    private String anchor;
    private String roomId;
    private String startTime;

    // 问题日志缓存队列
    static MyLinkedBlockingDeque<String> logDeque = new MyLinkedBlockingDeque<String>(15000);

    /**
     * Field initializers, including takeThread and initRunnable, run before this body, so both
     * exist when initialization is triggered here; the call returns at once because the work runs
     * on a new thread.
     */
    public LogQuestion(String roomId, String anchor, String startTime) {
        this.roomId = roomId;
        this.anchor = anchor;
        this.startTime = startTime;

        // 运行初始化
        initRunnable.run();
    }

    /**
     * Blocks on the shared deque until an entry arrives; interrupting it, as stopAndDel does,
     * makes take throw and ends the thread. A Thread starts only once, so each instance has a
     * single consumer.
     */
    Thread takeThread = new Thread() {
        @Override
        public void run() {
            while (true) {
                try {
                    // 从队列取出日志写入文件
                    String content = logDeque.take();
                    if (content != null) {
                        writeLogToFile(content);
                    }
                } catch (InterruptedException e) {
                    System.out.println("write log file error: " + e.toString());
                    return;
                }
            }
        }
    };

    /**
     * 初始化失败后的重试间隔，单位为10s
     */
    private static final int[] INTERVAL_RETRY_INIT = {1, 2, 4, 8};
    /**
     * Index into INTERVAL_RETRY_INIT for the next retry, shared by all instances.
     */
    private static AtomicInteger retryInitTimes = new AtomicInteger(0);
    public Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            new Thread("QuestionLogInitThread") {
                @Override
                public void run() {
                    try {
                        // 在此初始化文件
                        initLogFile();

                        // 启动消息队列，清除initRunnable
                        takeThread.setName("QuestionLogThread");
                        takeThread.start();
                        // Drops any retry still pending on the main looper so it does not run
                        // initialization again after the thread has started.
                        retryInitHandler.removeCallbacks(initRunnable);

                    } catch (Exception e) {
                        // 获取下次重试时间
                        int getInitTimes = retryInitTimes.get();
                        System.out.println("QLog init post retry " + getInitTimes + " times, interval " + INTERVAL_RETRY_INIT[getInitTimes]);

                        // 清除上个runnable后post一个新的runnable
                        retryInitHandler.removeCallbacks(initRunnable);
                        // The delay is the table value times 10 s, so the first failure waits 1 *
                        // 10 * 1000 = 10000 ms.
                        retryInitHandler.postDelayed(initRunnable, INTERVAL_RETRY_INIT[getInitTimes] * 10 * 1000);

                        // 更新初始化次数
                        getInitTimes = getInitTimes + 1;
                        // Index runs 0, 1, 2, 3 (waits of 10, 20, 40, 80 s), then wraps back to 0
                        // and the cycle repeats.
                        if (getInitTimes >= INTERVAL_RETRY_INIT.length) {
                            getInitTimes = 0;
                        }
                        retryInitTimes.set(getInitTimes);
                    }
                }
            }.start();
        }
    };

    final static ReentrantLock lock = new ReentrantLock();
    /**
     * Retries are posted to the main looper, but each one only starts a fresh init thread, so no
     * file work runs there.
     */
    private static Handler retryInitHandler = new Handler(Looper.getMainLooper());

    /**
     * 写入日志
     */
    public void writeLog(ChatEntity chatEntity) {
        // 写入缓存
        String item = new Gson().toJson(chatEntity) + ",";

        // Each entry ends with a comma so the file holds an array body that getOldQuestions later
        // closes.
        addLogToCache(item);
    }

    /**
     * 停止文件读写,isDel为true时同时删除日志文件
     */
    public void stopAndDel(boolean isDel) {
        // Only stops the consumer; entries still queued stay in the shared deque.
        takeThread.interrupt();
        if(isDel) {
            // nowUsedFile is static, so this deletes the file most recently opened by any
            // instance.
            File file = new File(nowUsedFile);
            file.delete();
            ZNLog.d("LogQuestion", "delete " + nowUsedFile);
        }
    }

    /**
     * 把日志写入日志文件
     */
    private void writeLogToFile(String content) {
        try {
            // Entries that arrive while external storage is unmounted are dropped, not requeued.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || content == null) {
                System.out.println("writeLogToFile not ready");
                return;
            }

            if (writer == null) {
                System.out.println("can not write SxbLog.");
                long now = System.currentTimeMillis();
                // The first failure only records the time; reopening waits until more than 10 s
                // have passed, and the current entry is lost either way.
                if (lastWriterErrorTime == 0) {
                    lastWriterErrorTime = now;
                } else {
                    // 每10s最多重新初始化一次
                    if (now - lastWriterErrorTime > 10 * 1000) {
                        try {
                            initLogFile();// IO异常之后需要重新初始化writer
                        } catch (Exception e) {
                            ZNLog.printStacktrace(e);
                        }
                        lastWriterErrorTime = now;
                    }
                }
            } else {
                // 拿不到锁时把内容放回队列头部
                if (lock.tryLock()) {
                    try {
                        // The static lock serializes writes from all instances, and flushing after
                        // each entry puts it in the file before the next is taken.
                        writer.write(content);
                        writer.flush();
                    } finally {
                        lock.unlock();
                    }
                } else {
                    // Putting the entry back at the head keeps message order; the take loop picks
                    // it up again at once.
                    if (!insertLogToCacheHead(content)) {
                        System.out.println("insertLogToCacheHead failed!");
                    }
                }
            }
        } catch (Throwable e) {
            // A full disk drops the entry without reopening the writer; any other failure reopens
            // it.
            if (e instanceof IOException && e.getMessage().contains("ENOSPC")) {// 本地没有空间了
                ZNLog.printStacktrace(e);
                return;
            }
            try {
                initLogFile();// IO异常之后需要重新初始化writer
            } catch (Throwable th) {
                ZNLog.printStacktrace(th);
            }

        }
    }

    /**
     * 读出日志文件中的问题列表，去掉末尾的逗号并补上"]"
     */
    public String getOldQuestions() {

        File file = new File(getLogFileName());
        // Returns null when nothing has been logged for this room, anchor and start time.
        if (!file.exists() || !file.isFile())
            return null;

        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
            String tempString = null;
            // Lines are joined without separators, so line breaks in the file are removed.
            while ((tempString = reader.readLine()) != null) {
                stringBuilder.append(tempString);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // 关闭输入通道
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // 拼接最终的log问题列表
        String questionList = stringBuilder.toString();

        // A lone "[" means the file was opened but no message was written.
        if (TextUtils.isEmpty(questionList) || questionList.length() == 1)
            return null;

        // Replaces the trailing comma, so "[{a},{b}," becomes "[{a},{b}]".
        return questionList.substring(0, questionList.length() - 1) + "]";
    }

    public String getLogFileName() {
        logPath = FileUtils1.getStorageDir() + "/live/";
        return logPath + roomId + "_" + anchor + "_" + startTime + ".log";
    }

    /**
     * 初始化日志文件
     */
    synchronized void initLogFile() {// 这里是需要加锁的
        // Must come first because it also sets logPath, which the directory step below reads.
        nowUsedFile = getLogFileName();
        File file;
        try {
            File pathFile = new File(logPath);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            file = new File(nowUsedFile);
            if (!file.exists()) {
                file.createNewFile();
            }
            // 文件新建并初始化成功
            writer = new FileWriter(file, true);

            if (writer != null && file != null && file.isFile()) {
                // Only an empty file gets the opening bracket, so reopening an existing log
                // continues the same array instead of starting a second one.
                if (file.length() == 0) {
                    writer.write("[");
                    writer.flush();
                }
            } else {
                ZNLog.e("LogQuestion","initLogFile error! ");
            }
        } catch (Throwable e) {
            // Failures are swallowed, leaving writer as it was before this call.
            e.printStackTrace();
        }
    }

    /**
     * 添加日志到缓存队列尾部
     */
    private boolean addLogToCache(String content) {
        try {
            // Returns false instead of throwing if the deque rejects the entry; writeLog ignores
            // the result.
            logDeque.add(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 插入日志到缓存队列头部
     */
    private boolean insertLogToCacheHead(String content) {
        try {
            logDeque.addFirst(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
