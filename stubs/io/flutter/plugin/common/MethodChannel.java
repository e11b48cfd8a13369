// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** A call to the Dart side; its Dart side registers no handlers, so it answers not implemented. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        // Unlike Flutter, nothing is sent and arguments are ignored.
        if (callback != null) {
            callback.notImplemented();
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
