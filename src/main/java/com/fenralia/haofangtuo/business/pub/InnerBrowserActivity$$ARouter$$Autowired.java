/*
 * Copies the launching intent's extras into the fields of an InnerBrowserActivity. inject casts
 * the target, reads each extra by its key and assigns it. The activity calls ARouter's inject
 * again from onNewIntent after setIntent, so the fields always follow the newest intent.
 */
package com.fenralia.haofangtuo.business.pub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.palibrary.contentshare.ShareEntity;

public class InnerBrowserActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InnerBrowserActivity substitute = (InnerBrowserActivity) target;
        // Every field is assigned even when its extra is absent, so the getter defaults replace
        // the activity's initializers. With no extras, canGoBack becomes false instead of true,
        // type becomes 0 instead of 1, and needsNavigationBar becomes 0, which hides the title
        // bar.
        substitute.canGoBack = substitute.getIntent().getBooleanExtra("key_can_goBack", false);
        substitute.useWebTitle = substitute.getIntent().getBooleanExtra("key_use_webTitle", false);
        substitute.supportZoom = substitute.getIntent().getBooleanExtra("key_is_supportZoom", false);
        substitute.loadType = substitute.getIntent().getIntExtra("key_load_type", 0);
        substitute.type = substitute.getIntent().getIntExtra("type", 0);
        substitute.title = substitute.getIntent().getStringExtra("_title");
        substitute.mUrl = substitute.getIntent().getStringExtra("_url");
        substitute.mShareEntity = (ShareEntity) substitute.getIntent().getParcelableExtra("share_data");
        substitute.mHelpData = (QuestionBean) substitute.getIntent().getParcelableExtra("help_data");
        substitute.mPostData = substitute.getIntent().getStringExtra("post_data");
        substitute.needsNavigationBar = substitute.getIntent().getIntExtra("_needsNavigationBar", 0);
    }
}
