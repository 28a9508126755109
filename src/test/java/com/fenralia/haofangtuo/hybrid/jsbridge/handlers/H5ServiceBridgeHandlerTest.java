package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenralia.haofangtuo.api.cons.Keys;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** A web page's bridge call reaches the app's service of that name, and its reply goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class H5ServiceBridgeHandlerTest {

    @Test
    public void theLoginCallAsksTheAppToSignInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        new LoginHandler(app).handle("hybrid://service/login?from=page", result -> { });
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, so any earlier ones the application sent do not
        // matter.
        assertEquals(Keys.TOKEN_ACTION, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void theQueryReachesTheServiceAndItsReplyReachesThePage() {
        // A one-element array lets the callback lambda store the page's string, since a lambda can
        // only capture effectively final locals.
        final String[] page = new String[1];
        H5ServiceBridgeHandler handler = new H5ServiceBridgeHandler(RuntimeEnvironment.getApplication(), new BaseHftH5ServiceHandler() {
            @Override
            public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
                H5Reply reply = new H5Reply();
                reply.setMessage("success");
                reply.setData(bundle.getString("title"));
                callback.replyToH5(reply);
            }
        }) { };
        handler.handle("hybrid://service:7/setNaviTitle?title=%E6%88%BF%E6%BA%90", result -> page[0] = result);
        // The title arrives percent-decoded in the Bundle. Code 0 is never set here, so it comes
        // from the reply's or the handler's own default.
        assertEquals("{\"code\":0,\"message\":\"success\",\"data\":\"房源\"}", page[0]);
    }
}
