/*
 * Stands in for the Flutter embedding's FlutterActivity: an Activity and LifecycleOwner that takes
 * its engine from provideFlutterEngine (or makes one) and, with no Dart UI to draw, shows the
 * route the engine runs.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine flutterEngine;

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    public FlutterEngine provideFlutterEngine(Context context) { return null; }

    /**
     * Reads only the intent's "route" extra; the Flutter embedding also looks at the manifest's
     * initial-route meta-data before falling back to "/".
     */
    public String getInitialRoute() {
        String route = getIntent() != null ? getIntent().getStringExtra("route") : null;
        return route != null ? route : "/";
    }

    public FlutterEngine getFlutterEngine() { return flutterEngine; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            flutterEngine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint("flutter_assets", "main"), getInitialRoute());
        }
        // A TextView naming the route takes the place of the FlutterView that the Flutter
        // embedding shows to render the Dart UI.
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Flutter " + flutterEngine.getDartExecutor().getInitialRoute());
        setContentView(view);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
