// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Attaches the plugin to the engine. */
    void add(FlutterPlugin plugin);
}
