/*
 * Rewrites RTMP push and pull URLs from the default server prefix onto the node chosen by the
 * static currentCDNType, keeping or dropping the query string according to the static token flag.
 * changCDN handles one push URL, changCDN2 one pull URL, and changeCDN applies changCDN2 to every
 * entry of a pull list in place. Both static fields are shared by all callers, so changing either
 * one alters every later rewrite.
 */
package com.pingan.avlive.utils;

import com.common.dns.DnsResolver;
import com.common.livestream.env.Env;
import com.common.livestream.log.XCLog;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.common.livestream.utils.IpUtil;
import com.common.livestream.utils.XCToast;

import java.util.ArrayList;

public class ChangeCDNUtils
{
    private static final String TAG = "ChangeCDNUtils";

    // WS 节点
    private static final String DOMAIN_WS_PUSH = "rtmp://test.ws.push.live.ws-node.example/live/";
    private static final String DOMAIN_WS_PULL = "rtmp://test.ws.pull.live.ws-node.example/live/";


    // XY 节点
    private static final String DOMAIN_XY_PUSH = "rtmp://test.xy.push.live.xy-node.example/live/";
    private static final String DOMAIN_XY_PULL = "rtmp://test.xy.pull.live.xy-node.example/live/";

    // PA 节点
    private static final String DOMAIN_PA_PUSH = "rtmp://push.cdn.company.example/yunlive/";
    private static final String DOMAIN_PA_PULL = "rtmp://rtmp.yunlive.cdn.company.example/yunlive/";

    // 七牛节点
    private static final String DOMAIN_QN_PUSH = "rtmp://pili-publish.ps.qiniucdn.com/your-hub/";
    private static final String DOMAIN_QN_KEY = "key=YOUR_QINIU_KEY";
    private static final String DOMAIN_QN_PULL = "rtmp://pili-live-rtmp.ps.qiniucdn.com/your-hub/";

    /**
     * Selector values for currentCDNType; any other value matches no switch case and leaves the
     * URL unchanged.
     */
    private static final int CDN_WS = 1;
    private static final int CDN_XY = 2;
    private static final int CDN_QN = 3;
    private static final int CDN_PA = 4;

    /**
     * Defaults to CDN_PA, whose push and pull prefixes equal CDN_PUSH_SERVER and CND_PULL_SERVER,
     * so with token true a default rewrite returns the same URL.
     */
    public static int currentCDNType = CDN_PA;
    //是否需要鉴权
    public static boolean token = true;
    public static final String CDN_PUSH_SERVER = "rtmp://push.cdn.company.example/yunlive/";
    private static final String CND_PULL_SERVER = "rtmp://rtmp.yunlive.cdn.company.example/yunlive/";




    /**
     * Expects input to start with CDN_PUSH_SERVER and to contain a "?"; the text after the prefix
     * length is kept as the stream path. For example "…/yunlive/abc?t=1" gives esp "abc?t=1", and
     * with token false only "abc" is appended to the new prefix.
     */
    public static String changCDN(String input)
    {
        String tmpInput = new String(input);
        if (tmpInput.indexOf(CDN_PUSH_SERVER) == -1)
        {
            XCToast.debugShowToast("切换域名失败");
            return tmpInput;
        }
        String esp = tmpInput.substring(CDN_PUSH_SERVER.length());
        // A URL without "?" gives -1 here, so substring throws and the catch returns the input
        // unrewritten.
        int tokenCut = esp.indexOf("?");
        String espNoToken;
        try
        {
            espNoToken = esp.substring(0, tokenCut);
        }
        catch (Exception ex)
        {
            return tmpInput;
        }

        if(!token)
            esp = espNoToken;

        switch (currentCDNType)
        {
            case CDN_WS:
                tmpInput = DOMAIN_WS_PUSH + esp;
                break;

            case CDN_XY:
                tmpInput = DOMAIN_XY_PUSH + esp;
                break;

            case CDN_QN:
                // With token true esp still carries its "?" query, so the key is joined with "&";
                // with token false the query was stripped, so the key starts a new one.
                if(token)
                    tmpInput = DOMAIN_QN_PUSH + esp + "&" + DOMAIN_QN_KEY;
                else
                    tmpInput = DOMAIN_QN_PUSH + esp + "?" + DOMAIN_QN_KEY;
                break;

            case CDN_PA:
                tmpInput = DOMAIN_PA_PUSH + esp;
                break;
        }
        // 日志不输出鉴权参数
        XCLog.logError(TAG, tmpInput.split("\\?")[0]);
        return tmpInput;
    }

    /**
     * Pull-side twin of changCDN, with the same prefix and "?" preconditions but using
     * CND_PULL_SERVER and the pull prefixes.
     */
    private static String changCDN2(String input)
    {
        String tmpInput = new String(input);
        if (tmpInput.indexOf(CND_PULL_SERVER) == -1)
        {
            XCToast.debugShowToast("切换域名失败");
            return tmpInput;
        }
        String esp = tmpInput.substring(CND_PULL_SERVER.length());
        int tokenCut = esp.indexOf("?");
        String espNoToken;
        try
        {
            espNoToken = esp.substring(0, tokenCut);
        }
        catch (Exception ex)
        {
            return tmpInput;
        }
        if(!token)
            esp = espNoToken;
        switch (currentCDNType)
        {
            case CDN_WS:
                tmpInput = DOMAIN_WS_PULL + esp;
                break;

            case CDN_XY:
                tmpInput = DOMAIN_XY_PULL + esp;
                break;

            case CDN_QN:
                // Resolves a fixed host name through DnsResolver, passing the device IP, and
                // addresses the server by the first returned IP, carrying the host name as a
                // domain parameter.
                String ip = IpUtil.getIpAddress(Env.getContext());
                String[] host = DnsResolver.resolve(ip, "pili-publish.ps.qiniucdn.com");
                // A null or empty DNS answer falls back to the plain domain URL.
                if(host == null || host.length <= 0)
                    tmpInput = DOMAIN_QN_PULL + esp;
                else
                {
                    ip = host[0];
                    if(token)
                        tmpInput = "rtmp://" + ip + "/your-hub/" + esp + "&" + "domain=pili-live-rtmp.ps.qiniucdn.com";
                    else
                        tmpInput = "rtmp://" + ip + "/your-hub/" + esp + "?" + "domain=pili-live-rtmp.ps.qiniucdn.com";
                }
                break;
            case CDN_PA:
                tmpInput = DOMAIN_PA_PULL + esp;
                break;

        }
        // 日志不输出鉴权参数
        XCLog.log(TAG, tmpInput.split("\\?")[0]);
        return tmpInput;
    }

    /**
     * Rewrites each currentPlayUrl in place via changCDN2; a null or empty list is ignored. The
     * full URLs, query included, go into one debug toast, while the log keeps only the part before
     * "?".
     */
    public static void changeCDN(ArrayList<EnterLiveRoomPullBean.PullUrl> list)
    {
        if (list == null || list.isEmpty())
        {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < list.size(); j++)
        {
            EnterLiveRoomPullBean.PullUrl pullUrl = list.get(j);
            pullUrl.currentPlayUrl = ChangeCDNUtils.changCDN2(pullUrl.currentPlayUrl);

            XCLog.logError("StasticUtil", "=== 域名解析 －－ ：" + pullUrl.currentPlayUrl.split("\\?")[0]);
            sb.append("播放路径" + pullUrl.currentPlayUrl + "\n");

        }

        XCToast.debugShowToast(sb.toString());
    }
}
