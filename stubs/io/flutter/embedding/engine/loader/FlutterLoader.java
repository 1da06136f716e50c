/* Stands in for the Flutter embedding's FlutterLoader: the app bundle path of an app built here. */
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() { return "flutter_assets"; }
}
