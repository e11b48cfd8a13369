// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.plugin.common;

/**
 * Takes method call handlers, not Flutter's BinaryMessageHandler.
 */
public interface BinaryMessenger {
    /** Sets, or with null removes, the handler of calls that arrive on the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
