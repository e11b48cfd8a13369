package com.bradabex.loverfather;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

/**
 * Plays the Dart side of the app against the engine stand-in: sends method calls on the app's
 * channel and creates platform views, then lets the main looper run what answers later.
 */
public final class DartSide {
    public static final String CHANNEL = "plugin.flutter/app";

    private final FlutterEngine engine;

    public DartSide(FlutterEngine engine) {
        this.engine = engine;
    }

    /** What the native side answered to one call; kind is null when it did not answer. */
    public static final class Reply {
        public String kind;
        public Object value;

        @Override
        public String toString() {
            if (kind == null) return "no answer";
            if (value instanceof byte[]) return kind + ": " + ((byte[]) value).length + " bytes";
            return kind + (value == null ? "" : ": " + value);
        }
    }

    /**
     * The reply is read only after settle(), so an answer that comes later than the wait leaves
     * kind null, and it prints as "no answer".
     */
    public Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        engine.getDartExecutor().send(CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.kind = "success";
                reply.value = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.kind = "error";
                // errorDetails is dropped. A null code or message shows up as the text "null" in
                // value.
                reply.value = errorCode + " " + errorMessage;
            }

            @Override
            public void notImplemented() {
                reply.kind = "not implemented";
            }
        });
        settle();
        return reply;
    }

    public PlatformView createView(String viewType, int viewId, Object args) {
        PlatformView view = engine.getPlatformViewsController().createView(viewType, viewId, args);
        settle();
        return view;
    }

    /** Runs the main looper until done holds, giving background work (ad lists) up to 5 s to answer. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        // The looper is idled once before done is first checked, so work already posted still runs
        // even when done holds at once.
        ShadowLooper.idleMainLooper();
        // If done never holds, this returns quietly after 5 s. The caller cannot tell a timeout
        // from success and must check its own condition again.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                // The pause gives background threads time to post to the main looper before the
                // next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs what the main looper has now and what background work posts within 300 ms. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // The condition depends only on the clock, so settle() always waits the full 300 ms and
        // never returns early.
        await(() -> System.currentTimeMillis() >= end);
    }
}
