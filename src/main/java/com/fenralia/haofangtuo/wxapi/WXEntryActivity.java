package com.fenralia.haofangtuo.wxapi;

import com.fenralia.sns.wxapi.SnsWXEntryActivity;

/**
 * Adds nothing of its own; all behaviour comes from SnsWXEntryActivity.
 */
public class WXEntryActivity extends SnsWXEntryActivity {
}
