// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** @return false when a factory is already registered for the view type */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
