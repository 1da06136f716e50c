/* Stands in for the Flutter embedding's MethodChannel over the BinaryMessenger stand-in. */
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);
        void error(String errorCode, String errorMessage, Object errorDetails);
        void notImplemented();
    }

    public interface MethodCallHandler { void onMethodCall(MethodCall call, Result result); }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) messenger.nativeHandlers.remove(name);
        else messenger.nativeHandlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) { invokeMethod(method, arguments, null); }

    /**
     * Arguments reach the Dart side as the same Java objects; Flutter's MethodChannel encodes them
     * with its codec.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.toDart(name, new MethodCall(method, arguments), callback);
    }
}
