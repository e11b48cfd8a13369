/*
 * Builds the native platform views that the Flutter side requests. It decodes the creation
 * arguments with the standard message codec and passes them into an AdNativeView when they form a
 * map.
 */
package app.ads.platformview;

import android.content.Context;
import android.util.Log;

import com.bradabex.loverfather.native_.AdNativeView;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class AdNativeViewFactory extends PlatformViewFactory {
    public AdNativeViewFactory() {
        // 传递创建参数的编解码器
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Log.e("NativeViewFactory", "viewId=" + viewId + ", args=" + args);
        // Non-map arguments, including null, become a null parameter map.
        final Map<String, Object> creationParams = (args instanceof Map) ? (Map) args : null;
        return new AdNativeView(context, viewId, creationParams);
    }
}
