/*
 * Buffers DNS and socket events as records in one process-wide list and, on request, appends them
 * to a file as a single JSON document. addDnsEvent and addSocketEvent copy each event into a typed
 * record (type 0 for DNS, 1 for socket) and republish the list into the backup bean. writeToFile
 * serializes that bean with Gson and empties both only after the write succeeds. The three
 * instance methods synchronize on the object returned by getInstance.
 */
package com.welvilio.agent.android.net.backup;

import com.google.gson.Gson;
import com.welvilio.net.format.DnsEventData;
import com.welvilio.net.format.SocketEventData;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public final class NetBackupRecorder
{
	/**
	 * Records added since the last successful write, in arrival order; backupResult holds an array
	 * copy of this list.
	 */
	private static List pendingRecords = new ArrayList();
	private static NetResultBackupBean backupResult = new NetResultBackupBean();
	
    public static NetBackupRecorder getInstance()
    {
    	return BackupHolder.INSTANCE;
    }
	
    public final synchronized void addDnsEvent(DnsEventData eventData)
    {
    	NetRecordBean recordBean = new NetRecordBean();
    	recordBean.setmType(0);

    	PB_DnsEventDataBean eventDataBean = new PB_DnsEventDataBean();
        eventDataBean.setmStartSec(eventData.getStart_sec());
        eventDataBean.setmStartUsec(eventData.getStart_usec());
        eventDataBean.setmEndSec(eventData.getEnd_sec());
        eventDataBean.setmEndUsec(eventData.getEnd_usec());
        eventDataBean.setmErrCode(eventData.getErrCode());

        String errMsg = eventData.getErrMsg();
        // A missing error message is stored as an empty string rather than null, so Gson still
        // writes the field.
        eventDataBean.setmErrMsg(errMsg == null ? "" : errMsg);

        eventDataBean.setmHostname(eventData.getHostname());

        int[] ip = eventData.getIp();
        // The IP array is copied only when it has at least one entry; otherwise the bean keeps its
        // own default.
        if (ip != null  && ip.length > 0)
        {
            eventDataBean.setmIp(ip);
        }
        eventDataBean.setmPid(eventData.getPid());
        eventDataBean.setmTid(eventData.getTid());
        eventDataBean.setmType(eventData.getType());

        recordBean.setmDnsMsg(eventDataBean);
        
        // The list and bean are static and guarded by the instance lock; each add republishes the whole
        // array, so the bean always holds every pending record.
        pendingRecords.add(recordBean);
        backupResult.setmRecords((NetRecordBean[])pendingRecords.toArray(new NetRecordBean[pendingRecords.size()]));
    }
    
    public final synchronized void addSocketEvent(SocketEventData eventData)
    {
    	NetRecordBean recordBean = new NetRecordBean();
    	recordBean.setmType(1);

    	PB_SocketEventDataBean eventDataBean = new PB_SocketEventDataBean();
    	eventDataBean.setmStartSec(eventData.getStart_sec());
    	eventDataBean.setmStartUsec(eventData.getStart_usec());
    	eventDataBean.setmEndSec(eventData.getEnd_sec());
    	eventDataBean.setmEndUsec(eventData.getEnd_usec());
    	eventDataBean.setmErrCode(eventData.getErrCode());
    	eventDataBean.setmPid(eventData.getPid());
    	eventDataBean.setmTid(eventData.getTid());
    	eventDataBean.setmType(eventData.getType());

    	byte[] content = eventData.getContent();
    	// Null content becomes a zero-length array, matching the empty-string handling of the DNS
    	// error message.
    	eventDataBean.setmContent(content == null ? new byte[0] : content);
    	eventDataBean.setmLocalIP(eventData.getLocalIP());
    	eventDataBean.setmLocalPort(eventData.getLocalPort());
    	eventDataBean.setmRemoteIp(eventData.getRemoteIP());
    	eventDataBean.setmRemotePort(eventData.getRemotePort());
    	eventDataBean.setmS(eventData.getSocketId());

        recordBean.setmSocketMsg(eventDataBean);

        pendingRecords.add(recordBean);
        backupResult.setmRecords((NetRecordBean[])pendingRecords.toArray(new NetRecordBean[pendingRecords.size()]));
    }
    
    public final synchronized void writeToFile(String procName)
    {
        // procName is used as the file path. An empty name writes nothing and keeps the pending
        // records. procName must be non-null, since length() is called outside the try.
        if (procName.length() <= 0)
        {
            return;
        }
    	
        File file = new File(procName);
        try
        {
            if (!file.exists())
            {
                file.createNewFile();
            }

            // The writer appends, so each successful call adds another JSON object after the ones
            // already in the file.
            FileWriter writer = new FileWriter(file, true);
            Gson gson  = new Gson();
            String str = gson.toJson(backupResult);

            writer.write(str);
            writer.flush();
            writer.close();
            
            // The buffers are reset only after the write succeeds; if anything above throws, the
            // catch leaves the records in place and the next call writes them again along with
            // newer ones.
            backupResult = null;
            pendingRecords.clear();
            
            backupResult = new NetResultBackupBean();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
