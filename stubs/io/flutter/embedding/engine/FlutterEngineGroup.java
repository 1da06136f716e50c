/* Stands in for the Flutter embedding's FlutterEngineGroup: makes engines and runs their entrypoint. */
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    /** The engines made so far, newest last. */
    public final List<FlutterEngine> engines = new ArrayList<>();

    public FlutterEngineGroup(Context context) { }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.getDartExecutor().executeDartEntrypoint(entrypoint, initialRoute);
        engines.add(engine);
        return engine;
    }
}
