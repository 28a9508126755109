package com.fenralia.haofangtuo.wxapi;

import com.fenralia.share.wechat.BaseActivity;

/**
 * Adds nothing of its own; all behaviour comes from BaseActivity.
 */
public class WXEntryActivity extends BaseActivity {
}
