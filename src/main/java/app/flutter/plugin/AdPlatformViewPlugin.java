/*
 * When the plugin attaches, it registers the ad native view factory with the Flutter engine's
 * platform view registry under a fixed view type. Detaching does nothing.
 */
package app.flutter.plugin;

import app.ads.platformview.AdNativeViewFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class AdPlatformViewPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory("<platform-view-type>", new AdNativeViewFactory());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
