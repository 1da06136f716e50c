/*
 * Stands in for the Flutter embedding's BinaryMessenger. No Dart VM runs here: the messenger keeps
 * the native side's channel handlers and hands native→Dart calls to whatever plays the Dart side
 * (a test or the start command), and Dart→native calls to the native handlers.
 */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {
    /** What plays the Dart side of a channel. */
    public interface DartSide { void onCall(String channel, MethodCall call, MethodChannel.Result result); }

    final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new ConcurrentHashMap<>();
    /** Every call the native side made to Dart, in order. */
    public final List<MethodCall> sentToDart = new ArrayList<>();
    public DartSide dartSide;

    void toDart(String channel, MethodCall call, MethodChannel.Result result) {
        synchronized (sentToDart) { sentToDart.add(call); }
        if (dartSide != null) dartSide.onCall(channel, call, result);
        else if (result != null) result.notImplemented();
    }

    /** Dart calls the native handler of a channel, as the Dart side's invokeMethod would. */
    public void callNative(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        if (handler == null) result.notImplemented();
        else handler.onMethodCall(call, result);
    }
}
