/*
 * Gathers the data for one ANR. readTraceFile copies the first block of a trace file and sets
 * legal when the block's command line starts with this app's package name. parseCausedBy takes the
 * second line of the main thread's stack as note, but only when legal is set.
 * fetchProcessErrorState polls the system for a process that is not responding. checkInvalid then
 * decides whether the report can be sent.
 */
package com.welvilio.anr;

import android.app.ActivityManager;
import android.app.ActivityManager.ProcessErrorStateInfo;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.agent.android.util.ThreadUtils;
import com.welvilio.crash.CrashRecord;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AnrReport extends CrashRecord {

	public String anrMessage;
	public String anrPart;
	private final Logger logger;
	public String shortMessage;
	private boolean legal;
	
	public String traceInfo;
	public boolean detected;
	public String threadInfo;

    public AnrReport() {
        this.logger = LoggerFactory.getLogger();
    }
	
	/**
     * 获取主线程的信息
     */
    private String captureMainThreadStack() {
        // The stack is captured once and cached in threadInfo, so the second call from
        // parseCausedBy returns the same text.
        if (null == this.threadInfo) {
            long mCurrentTime = System.currentTimeMillis();
            String content = null;
            Map<Thread, StackTraceElement[]> maps = Thread.getAllStackTraces();
            StringBuilder builder = new StringBuilder();
            if (maps != null) {
                for (Map.Entry<Thread, StackTraceElement[]> entry : maps.entrySet()) {
                    // Gives up on the thread scan after 4500 ms and keeps whatever has been built
                    // so far.
                    if (System.currentTimeMillis() - mCurrentTime > 4500) {
                        LoggerFactory.getLogger().info("Thread break ");
                        break;
                    }
                    StackTraceElement[] stackTraceElements = entry.getValue();
                    if (stackTraceElements == null) {
                        continue;
                    }
                    Thread thread = entry.getKey();
                    String threadName = thread.getName();
                    // Only the thread named "main" is used. If none is found, threadInfo becomes
                    // an empty string and checkInvalid rejects the report.
                    if (TextUtils.isEmpty(threadName) || !"main".equals(threadName)){
                    	continue;
                    }
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        builder.append("at " + stackTraceElement + "\n");
                    }
                    break;
                }
                content = builder.toString();
            } else {
                content = "";
            }
            this.threadInfo = content;
        }
        return this.threadInfo;
    }

	/**
	 * 读取trace文件
	 */
	final void readTraceFile(String anrFilePath) {
		// A null path leaves traceInfo null, so checkInvalid rejects the report.
		if(anrFilePath == null){
			return;
		}
		File file = null;
		BufferedReader buffr = null;
		try {
			file = new File(anrFilePath);
			StringBuilder builder = new StringBuilder();
			buffr = new BufferedReader(new FileReader(file));
			int line = 0;
			String result;
			// Matches a block end line such as "----- end 1234 -----", which closes one process's
			// section of the trace.
			Pattern endPattern = Pattern.compile("-{5}\\send\\s\\d+\\s-{5}");
			boolean bWrite = true;
			while(true){
				result = buffr.readLine();
				// End of file stops the loop only once something has been read. On an empty file,
				// null lines keep arriving until the line cap is reached.
				if(result == null && builder.toString().length() != 0){
					break;
				}
				// 限制读取的行数
				line++;
				if(line >= 3000){
					break;
				}
				if (result != null && result.startsWith("Cmd line:")) {
                    // Skips the 10 characters "Cmd line: ", leaving the process name. legal is
                    // never reset, so one match anywhere in the block is enough.
                    String cmdLine = result.substring(10);
                    String packageName = ContextHolder.getContext().getPackageName();
                    if(cmdLine.startsWith(packageName)){
                    	legal = true;
                    	LoggerFactory.getLogger().info("isLegal ==  " + legal);
                    }
                }
				if(result!=null && endPattern!=null){
					Matcher m = endPattern.matcher(result);
					bWrite = !m.matches();
				}
				// The end marker itself is not kept. It stops reading only after some text has
				// been collected, so a leading marker is appended like any other line.
				if(!bWrite && builder.toString().length() != 0){
					break;
				}
				if (result != null) {
					builder.append(result).append('\n');
				}
			}
			traceInfo = builder.toString();
		} catch (Exception e) {
			// On failure, traceInfo holds the exception text rather than staying empty, so this
			// alone does not fail checkInvalid.
			traceInfo = e.toString();
		} finally {
			if (buffr != null) {
				try {
					buffr.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Returns true as soon as anrMessage, note, threadInfo or traceInfo is null or empty, checked
	 * in that order, and logs which field failed first.
	 */
	public final boolean checkInvalid() {

        if(StringUtils2.isEmpty(this.anrMessage)){
            this.logger.info("mAnrMessage isInvalid");
            return true;
        }else if(StringUtils2.isEmpty(note)){
            this.logger.info("mCausedBy isInvalid");
            return true;
        }else if(StringUtils2.isEmpty(this.threadInfo)){
            this.logger.info("mAnrThreadInfo isInvalid");
            return true;
        }else if(StringUtils2.isEmpty(this.traceInfo)){
            this.logger.info("mAnrTraceInfo isInvalid");
            return true;
        }

		return false;
	}


    final void fetchProcessErrorState() {
        try {
            ActivityManager manager = (ActivityManager) ContextHolder.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ProcessErrorStateInfo errorInfo = null;
            // Polls every 100 ms until any process reports NOT_RESPONDING. There is no retry limit
            // here, so the loop ends only on a match or an exception.
            while (true) {
                List<ProcessErrorStateInfo> stateInfo = manager.getProcessesInErrorState();
                if(stateInfo != null) {
                    for (ProcessErrorStateInfo info : stateInfo) {
                        if(info != null && info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                            errorInfo = info;
                            detected = true;
                            break;
                        }
                    }
                }
                if(errorInfo != null) {
                    break;
                }
                ThreadUtils.sleep(100);
                if(detected) {
                    break;
                }
            }

            if(errorInfo == null) {
                return;
            }

            int pid = Process.myPid();
            // The entry found may belong to another process. In that case anrMessage stays unset
            // and checkInvalid rejects the report.
            if (errorInfo.pid == pid) {
                this.shortMessage = errorInfo.shortMsg;
                this.anrMessage = errorInfo.longMsg;
            }
        } catch (Exception e) {
            this.logger.error("get ANR message from ProcessErrorStateInfo exception:"+e);
        }
    }

    /**
     * Sets note to the second line of the main-thread stack, for example "at
     * com.x.Foo.bar(Foo.java:12)". The first line is read and discarded. note stays unset when the
     * trace was not this app's or the stack has fewer than two lines.
     */
    final void parseCausedBy() {
        if (captureMainThreadStack() == null) {
            return;
        }

        BufferedReader buffr = new BufferedReader(new InputStreamReader(
                new ByteArrayInputStream(captureMainThreadStack().getBytes(Charset.forName("utf8"))),Charset.forName("utf8")));
        try {
            // Depends on readTraceFile having set legal, so the TimeoutTask runs this step after
            // that one.
            if(!legal){
                return;
            }
            String tempContent = buffr.readLine();
            if (tempContent == null) {
                return;
            }
            note = buffr.readLine();
        } catch (IOException e) {
            this.logger.error("parsing ANR caused by exception:"+e);
        } finally {
            try {
                buffr.close();
            } catch (IOException e) {
            }
        }
    }
    
    
}
