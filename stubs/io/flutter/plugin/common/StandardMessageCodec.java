// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
