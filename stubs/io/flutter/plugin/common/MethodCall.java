// Stand-in for the Flutter engine (io.flutter), written from this app's calls: not the real engine.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.util.Map;

public final class MethodCall {
    public final String method;
    @Nullable
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map, else null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Non-map arguments give null; Flutter throws.
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }
}
