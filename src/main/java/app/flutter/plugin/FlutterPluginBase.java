/*
 * Base class for Flutter plugins that talk over one method channel named after the plugin.
 * Attaching to the engine creates the channel, makes this object its call handler and stores the
 * application context. Detaching removes the handler and drops the channel. Subclasses override
 * onMethodCall, whose default only prints the call.
 */
package app.flutter.plugin;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public abstract class FlutterPluginBase implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public final String pluginName;

    public FlutterPluginBase(String name) {
        this.pluginName = name;
    }

    public Context context;

    public MethodChannel channel;

    public void invokeMethod(final String method, final Object params, final MethodChannel.Result res) {
        // Calls made before attach or after detach are dropped without error, and res is then
        // never invoked.
        if (channel != null) channel.invokeMethod(method, params, res);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setupChannel(BinaryMessenger messenger, Context context) {
        channel = new MethodChannel(messenger, pluginName);
        channel.setMethodCallHandler(this);
        setContext(context);
    }

    public final void teardownChannel() {
        // Must follow setupChannel, because channel is used here without a null check. Clearing
        // the handler stops further calls from reaching this object.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        final BinaryMessenger messenger = binding.getBinaryMessenger();
        final Context context = binding.getApplicationContext();
        setupChannel(messenger, context);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        teardownChannel();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result res) {
        final String msg = "IFlutterPlugin " + pluginName + ", onMethodCall: " + call.method + ", params: " + call.arguments;
        System.out.println(msg);
    }
}
