// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.plugin.common;

/** A codec of messages; values cross this stand-in's channels as they are. */
public interface MessageCodec<T> {
}
