/*
 * Resolves router URIs to registered targets and dispatches them, either by starting an Activity
 * or by calling an in-process H5 handler. init stores the configuration and then fills the shared
 * static mapping list through the module map calls, so it must run before any map or start call.
 * Every start variant ends in startForResult. That method turns the URI into a host/path alias,
 * takes the first mapping with that alias, merges the query parameters into a bundle and lets the
 * mapping's interceptor veto. Failures go to the optional dispatcher instead of being thrown. A
 * URI port, when present, serves as the id under which handler replies go back to the web view
 * bridge.
 */
package com.fenralia.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.router.interfaces.IPaRouterDispatcher;
import com.fenralia.router.interfaces.IPaRouterH5Handler;
import com.fenralia.router.interfaces.IPaRouterInterceptor;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;
import com.fenralia.router.interfaces.IPaWebViewBridge;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaRouter {

    public static final int INVALIDATE_REQUEST_CODE = PaRouterConstants.INVALIDATE_REQUEST_CODE;
    private static final int DEFAULT_FLAGS = PaRouterConstants.DEFAULT_FLAGS;
    private static final String SEPARATOR = PaRouterConstants.SEPARATOR;
    /**
     * Set only by init; map and the URI builders dereference it, so they need init to have run
     * first.
     */
    private static PaRouterConfiguration mRouterConfiguration;
    /**
     * Kept in registration order; lookups take the first alias match, so an alias registered twice
     * resolves to its earlier entry.
     */
    private static List<PaRouterMapping> mModuleMap = new ArrayList<>();

    /**
     * Returns a copy of bundle with each query parameter added as a string, leaving the caller's
     * bundle untouched; a query value replaces a same-named key, e.g. bundle {id:"1"} with ?id=7
     * gives {id:"7"}.
     */
    private static Bundle appendBundle(Bundle bundle, Uri uri) {
        Bundle merged = (Bundle) bundle.clone();
        Set<String> keyNames = getUriParameterNames(uri);
        if (keyNames != null && keyNames.size() > 0) {
            for (String key : keyNames) {
                merged.putString(key, uri.getQueryParameter(key));
            }
        }
        return merged;
    }

    public static PaRouterEventConfiguration.Builder buildRouter(String path, Context context) {
        return new PaRouterEventConfiguration.Builder(path, context);
    }

    private static String createUriByPath(String path) {
        return getUriFromParams(null, path);
    }

    /**
     * 将路径中所带的参数转换为bundle
     */
    private static Bundle getBundleFromUri(Uri uri) {
        // Unlike appendBundle, this returns null rather than an empty bundle when the URI has no
        // query.
        Set<String> keyNames = getUriParameterNames(uri);
        Bundle bundle = null;
        if (keyNames != null && keyNames.size() > 0) {
            bundle = new Bundle();
            for (String key : keyNames) {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        return bundle;
    }

    private static String getRouteAliasByUri(Uri uri) {
        String alias = "";
        if (uri != null){
            alias = uri.getAuthority() + uri.getPath();
        }
        if (alias.contains(":")){
            int beginIndex = alias.indexOf(":");
            int endIndex = alias.indexOf("/");
            alias = alias.substring(0,beginIndex) + alias.substring(endIndex,alias.length());
        }

        return alias;
    }

    /**
     * 根据原始字符串 获取别名
     */
    private static String getRouteAliasByUri(String uriString) {
        // Strips the configured scheme prefix and keeps everything before the first '?', or before
        // the first '#' when there is no '?'. Because '?' is checked first, the content a#b?c
        // gives a#b.
        String alias = "";
        // 原则上原始串的scheme部分只能是字符串
        // 将原始串的scheme部分去掉了
        String content = uriString.substring((mRouterConfiguration.getScheme() + "://").length());
        String split = "";
        if (content.contains("?")) {
            split = "?";
            alias = content.substring(0, content.indexOf(split));
        } else if (content.contains("#")) {
            split = "#";
            alias = content.substring(0, content.indexOf(split));
        } else {
            alias = content;
        }
        // The fallback repeats the same cut, so an empty alias stays empty.
        return TextUtils.isEmpty(alias) ? content.substring(0, content.indexOf(split)) : alias;
    }

    /**
     * Linear scan with exact, case-sensitive matching; a null or empty key never matches and
     * yields null.
     */
    private static PaRouterMapping getRouterMapFromCache(String alias) {
        PaRouterMapping paRouterMapping = null;
        Iterator<PaRouterMapping> paRouterMappingIterator = mModuleMap.iterator();
        while (paRouterMappingIterator.hasNext()) {
            PaRouterMapping tmpMap = paRouterMappingIterator.next();
            if (!TextUtils.isEmpty(alias) && alias.equals(tmpMap.getAlias())) {
                paRouterMapping = tmpMap;
                break;
            }
        }
        return paRouterMapping;
    }

    @Deprecated
    private static String getRouterPathByUri(String uri) {
        String path = "";
        // 原则上原始串的scheme部分只能是字符串
        // 将原始串的scheme部分去掉了
        String pathContent = uri.substring((mRouterConfiguration.getScheme() + "://").length());
        // 去掉规则部分之后剩余的应该是host/path部分
        String content = pathContent.substring((pathContent.indexOf(SEPARATOR) + 1));
        String split = "";
        if (content.contains("?")) {
            split = "?";
            path = content.substring(0, content.indexOf(split));
        } else if (content.contains("#")) {
            split = "#";
            path = content.substring(0, content.indexOf(split));
        } else {
            path = content;
        }
        if (TextUtils.isEmpty(path)) {
            path = content.substring(0, content.indexOf(split));
        }
        return path;
    }

    private static String getUriFromParams(Map<String, String> map, String path) {
        StringBuilder opBuilder = new StringBuilder();
        opBuilder.append(mRouterConfiguration.getScheme()).append("://").append(mRouterConfiguration.getViewHost()).append(SEPARATOR).append(path);
        String temp = "";
        if (map == null) {
            temp = opBuilder.toString();
        } else {
            Set<String> keys = map.keySet();
            int index = 0;
            for (String key : keys) {
                if (index == 0) {
                    opBuilder.append('?');
                }
                try {
                    opBuilder.append(key).append('=').append(URLEncoder.encode(map.get(key), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // '&' follows every entry but the last, so {a:1,b:2} yields ?a=1&b=2.
                if (index < keys.size() - 1) {
                    opBuilder.append('&');
                }
                index++;
            }
            temp = opBuilder.toString();
        }
        return temp;
    }

    /**
     * Collects the distinct decoded parameter names of the encoded query, in first-seen order, as
     * an unmodifiable set. No query gives an empty set, while an empty query gives one empty name.
     */
    private static Set<String> getUriParameterNames(Uri uri) {
        Set<String> set;
        String query = uri.getEncodedQuery();
        if (query == null) {
            set = Collections.emptySet();
        } else {
            set = new LinkedHashSet<>();
            int start = 0;
            do {
                int next = query.indexOf('&', start);
                int end = next == -1 ? query.length() : next;
                int separator = query.indexOf('=', start);
                // A name with no '=' before the next '&' runs to the end of its segment, so in
                // a&b=2 the names are a and b.
                if (separator > end || separator == -1) {
                    separator = end;
                }
                String name = query.substring(start, separator);
                set.add(Uri.decode(name));
                // Move start past the '&' to the next parameter.
                start = end + 1;
            } while (start < query.length());
            set = Collections.unmodifiableSet(set);
        }
        return set;
    }

    /**
     * Rejects a null configuration or an empty view host or scheme; the service host is not
     * checked. It then loads the service mappings before the view mappings, so service
     * registrations win duplicate aliases. A second call appends the same mappings again after the
     * first ones.
     */
    public static void init(PaRouterConfiguration configuration) {
        if (configuration == null) {
            throw new RuntimeException("You should call method PaRouter.init() in application ");
        }
        if (TextUtils.isEmpty(configuration.getViewHost()) || TextUtils.isEmpty(configuration.getScheme())) {
            throw new RuntimeException("You should set default configuration values ");
        }
        mRouterConfiguration = configuration;

        PaRouterInit_service.init();
        PaRouterInit_view.init();
    }

    /**
     * True only when the mapping has an interceptor and that interceptor returns true for the
     * merged bundle; true stops routing.
     */
    private static boolean interceptorWorked(Context context, PaRouterMapping routerMapping, Bundle bundle) {
        boolean intercepted = false;
        IPaRouterInterceptor interceptor = null;
        if (routerMapping != null) {
            interceptor = routerMapping.getInterceptor();
        }
        if (interceptor != null) {
            intercepted = interceptor.onInterceptRouterEvent(context, bundle);
        }
        return intercepted;
    }

    /**
     * 单独加载某个模块的mapping
     */
    public static void map(String alias, String classString, PaRouterType routerType) {
            IPaRouterH5Handler  h5Handler=null;
        // A null routerType makes this switch throw NullPointerException. Both the service and
        // view cases break and fall through to the view-host registration below.
        switch(routerType){
            case service:
                try {
                Constructor ctr =Class.forName(classString).getConstructor();
                    h5Handler =(IPaRouterH5Handler) ctr.newInstance();
                    // Only reached when loading, construction and the cast all succeed; otherwise
                    // the error is printed and this service-host entry is skipped.
                    mModuleMap.add(new PaRouterMapping(mRouterConfiguration.getServiceHost() + SEPARATOR + alias, h5Handler));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case view:
                break;
            default:
                return;
        }

        // Added for both types, so a service alias also appears under the view host with its
        // handler class name as the activity class.
        mModuleMap.add(new PaRouterMapping(mRouterConfiguration.getViewHost() + SEPARATOR + alias, classString));
    }

    /**
     * 单独加载某个模块的mapping
     */
    public static void map(String alias, String classString, String interceptorClass) {
        try {
            // If the interceptor cannot be loaded or built, the error is printed and no mapping at
            // all is added for the alias.
            Constructor ctr =Class.forName(interceptorClass).getConstructor();
            IPaRouterInterceptor interceptor =  (IPaRouterInterceptor)ctr.newInstance();
            mModuleMap.add(new PaRouterMapping(mRouterConfiguration.getViewHost() + SEPARATOR + alias, classString, interceptor));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除掉bundle中和path中重复的参数
     * 目标是只在bundle存储部分传递路由参数，Intent的data仅携带原始Uri
     */
    private static Bundle rebuildParamBundle(Bundle bundle, Uri uri) {
        // Mutates and returns the given bundle, dropping a key when its non-empty string equals
        // the query's value so that the parameter travels only in the Intent data. After
        // appendBundle this removes every query key with a non-empty value, e.g. ?id=7 removes
        // id:"7" but keeps ORIGINAL_URI and builder-only keys.
        Set<String> keyNames = getUriParameterNames(uri);
        if (keyNames != null && keyNames.size() > 0) {
            for (String key : keyNames) {
                String value = uri.getQueryParameter(key);
                String bundleValue = bundle.getString(key);
                if (!TextUtils.isEmpty(bundleValue) && bundleValue.equals(value)){
                    bundle.remove(key);
                }
            }
        }
        return bundle;
    }

    private static void sendRouterFailureEvent(IPaRouterDispatcher dispatcher) {
        // With a null dispatcher, failures go unreported.
        if (dispatcher != null) {
            dispatcher.onFailure();
        }
    }

    public static void start(Context context, String path) {
        // The string is parsed as a full URI, not a path, and routed without a request code, so it
        // starts a plain Activity.
        startActivityForResult(context, path, INVALIDATE_REQUEST_CODE);
    }

    protected static void start(Context context, String path, Bundle bundle, int requestCode, int intentFlag, IPaRouterDispatcher dispatcher) {
        // Used by the builder: the path is expanded against the view host, and no web view bridge
        // is passed.
        Uri uri = Uri.parse(createUriByPath(path));
        startForResult(context, uri, bundle, requestCode, intentFlag, null, dispatcher);
    }

    public static void start(Context context, String uri, IPaWebViewBridge webViewBridge, IPaRouterDispatcher routerDispatcher) {
        // Routes a full URI string from a web page; the bridge receives handler replies when the
        // URI has a port.
        startActivityForResult(context, uri, INVALIDATE_REQUEST_CODE, webViewBridge, routerDispatcher);
    }

    public static void startActivityForResult(Context context, String path, int requestCode) {
        startActivityForResult(context, path, requestCode, null, null);
    }

    private static void startActivityForResult(Context context, String path, int requestCode, IPaWebViewBridge webViewBridge, IPaRouterDispatcher routerDispatcher) {
        // Parses the string as-is and passes DEFAULT_FLAGS, so no flags are set on the Intent.
        Uri uri = Uri.parse(path);
        startForResult(context, uri, null, requestCode, DEFAULT_FLAGS, webViewBridge, routerDispatcher);
    }

    private static void startForResult(Context context, Uri uri, Bundle parseBundle, int requestCode, int intentFlag, final IPaWebViewBridge webViewBridge, IPaRouterDispatcher routerDispatcher) {
        try {
            // Each failure branch below reports through the dispatcher; exceptions from lookup,
            // class loading or starting are caught at the end.
            if (context == null) {
                sendRouterFailureEvent(routerDispatcher);
            } else {
                String alias = getRouteAliasByUri(uri);
                PaRouterMapping routerMapping = getRouterMapFromCache(alias);
                if (routerMapping == null) {
                    sendRouterFailureEvent(routerDispatcher);
                } else {
                    // A caller-supplied bundle is written into directly, so the builder's bundle
                    // gains the ORIGINAL_URI entry.
                    Bundle destBundle = parseBundle == null ? new Bundle() : parseBundle;
                    destBundle.putString(PaRouterConstants.ORIGINAL_URI, uri.toString());
                    // Query values go into a clone and override same-named entries, so the
                    // interceptor, handler and Intent all see the merged parameters.
                    Bundle bundle = appendBundle(destBundle, uri);
                    boolean intercept = interceptorWorked(context, routerMapping, bundle);
                    if (intercept) {
                        sendRouterFailureEvent(routerDispatcher);
                    } else if (TextUtils.isEmpty(routerMapping.getActivityClass())) {
                        IPaRouterH5Handler h5Callback = routerMapping.getH5Callback();
                        h5Callback.onHandle(context, bundle);
                        if (uriHasPort(uri)) {
                            h5Callback.onReplyData(context, bundle, new IPaRouterReplyDataCallback() {
                                @Override
                                public void replyToH5(Object data) {
                                    webViewBridge.onNativeApiCallback(String.valueOf(uri.getPort()), data);
                                }
                            });
                        }
                    } else {
                        String targetActivity = routerMapping.getActivityClass();
                        Class clz = Class.forName(targetActivity);
                        Intent intent = new Intent(context, clz);
                        intent.setData(uri);
         // Flags equal to 0 leave the Intent's flags untouched.
         if (intentFlag != DEFAULT_FLAGS) {
                            intent.setFlags(intentFlag);
                        }
                        // Extras carry the merged bundle minus query keys already present in the
                        // data URI.
                        intent.putExtras(PaRouter.rebuildParamBundle(bundle, uri));
                        // Any code above -1, including 0, asks for a result and needs an Activity
                        // context; -1 starts a plain Activity.
                        if (requestCode > INVALIDATE_REQUEST_CODE) {
                            // A non-Activity context reports failure and throws; the outer catch
                            // handles the exception.
                            if (!(context instanceof Activity)) {
                                sendRouterFailureEvent(routerDispatcher);
                                throw new RuntimeException("Router can not startActivityForResult by context " + context);
                            } else {
                                ((Activity) context).startActivityForResult(intent, requestCode);
                            }
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            sendRouterFailureEvent(routerDispatcher);
            e.printStackTrace();
        }
    }

    /**
     * Uri.getPort returns -1 when there is no port, which means no reply is sent.
     */
    private static boolean uriHasPort(Uri uri) {
        return uri != null && uri.getPort() != -1;
    }

}
