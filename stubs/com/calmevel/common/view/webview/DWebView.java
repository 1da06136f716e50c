// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served), carried by the app under this
// package. A WebView with a two-way bridge: pages call native objects registered with
// addJavascriptObject through window._dsbridge.call(method, argJson); native code calls the page's
// handlers (window._dsbridgeHandlers[name]) through callHandler / hasJavascriptMethod.
package com.calmevel.common.view.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Registers a native object; its @JavascriptInterface methods are called as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) objects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    /**
     * Calls window._dsbridgeHandlers[method] at once through evaluateJavascript. DSBridge's
     * DWebView instead passes calls to the page's dsbridge.js through
     * window._handleMessageFromNative, and holds calls made before the page has initialised the
     * bridge.
     */
    public void callHandler(String method, Object[] args, OnReturnValue<Object> handler) {
        JSONArray array = new JSONArray();
        if (args != null) for (Object a : args) array.put(a);
        String script = "(function(){var h=window._dsbridgeHandlers&&window._dsbridgeHandlers["
                + JSONObject.quote(method) + "];return h?JSON.stringify(h.apply(null," + array + ")):undefined})()";
        evaluate(script, handler);
    }

    public void callHandler(String method, OnReturnValue<Object> handler) {
        callHandler(method, null, handler);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public void hasJavascriptMethod(String name, OnReturnValue<Boolean> handler) {
        evaluate("!!(window._dsbridgeHandlers&&window._dsbridgeHandlers[" + JSONObject.quote(name) + "])", handler);
    }

    @SuppressWarnings("unchecked")
    private <T> void evaluate(String script, OnReturnValue<T> handler) {
        main.post(() -> evaluateJavascript(script, handler == null ? null : value -> handler.onValue((T) parse(value))));
    }

    static Object parse(String value) {
        if (value == null || value.equals("null") || value.equals("undefined")) return null;
        try {
            Object v = new JSONTokener(value).nextValue();
            // JSON.stringify answers arrive as a JSON string holding JSON
            if (v instanceof String) {
                try {
                    return new JSONTokener((String) v).nextValue();
                } catch (Exception e) {
                    return v;
                }
            }
            return v;
        } catch (Exception e) {
            return value;
        }
    }

    /** The object pages reach as window._dsbridge. */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String argJson) {
            String namespace = "";
            int dot = method.lastIndexOf('.');
            if (dot > 0) {
                namespace = method.substring(0, dot);
                method = method.substring(dot + 1);
            }
            JSONObject result = new JSONObject();
            try {
                Object target = objects.get(namespace);
                JSONObject arg = argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
                Object data = arg.opt("data");
                String callback = arg.optString("_dscbstub", null);
                if (target == null) throw new NoSuchMethodException(method);
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(method) || m.getAnnotation(JavascriptInterface.class) == null) continue;
                    Class<?>[] types = m.getParameterTypes();
                    Object ret;
                    // Picks any public annotated method with a matching name and 0, 1 or 2
                    // parameters. DSBridge looks a method up only by the (Object) or (Object,
                    // CompletionHandler) signature and rejects every other one.
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        ret = m.invoke(target, data, new Completion(callback));
                    } else if (types.length == 1) {
                        ret = m.invoke(target, data);
                    } else if (types.length == 0) {
                        ret = m.invoke(target);
                    } else continue;
                    result.put("code", 0);
                    if (ret != null) result.put("data", ret);
                    return result.toString();
                }
                throw new NoSuchMethodException(method);
            } catch (Exception e) {
                try {
                    result.put("code", -1);
                    result.put("data", String.valueOf(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e));
                } catch (Exception ignored) {
                }
                return result.toString();
            }
        }
    }

    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean done) {
            if (callback == null) return;
            JSONArray args = new JSONArray().put(value == null ? JSONObject.NULL : value);
            String script = "(function(){var f=window[" + JSONObject.quote(callback) + "];if(f){f.apply(null," + args + ");"
                    + (done ? "delete window[" + JSONObject.quote(callback) + "];" : "") + "}})()";
            main.post(() -> evaluateJavascript(script, null));
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
