/* Stands in for the Flutter embedding's DartExecutor: it runs no Dart, it records the entrypoint and carries the messenger. */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor extends BinaryMessenger {
    public static final class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }

    private DartEntrypoint entrypoint;
    private String initialRoute;

    /**
     * A second call replaces the recorded entrypoint and route; Flutter's DartExecutor ignores the
     * call once Dart is running.
     */
    public void executeDartEntrypoint(DartEntrypoint entrypoint, String initialRoute) {
        this.entrypoint = entrypoint;
        this.initialRoute = initialRoute;
    }

    public BinaryMessenger getBinaryMessenger() { return this; }

    public boolean isExecutingDart() { return entrypoint != null; }

    public DartEntrypoint getEntrypoint() { return entrypoint; }

    public String getInitialRoute() { return initialRoute; }
}
