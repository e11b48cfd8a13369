/*
 * Turns one AdData into an AdAdapter by mapping its type to an AdType and asking the AdProvider
 * for the matching kind, always built with the router's Activity. The adapter goes to a Kotlin
 * callback rather than a return value. An unknown type, a native ad or an unlisted type yields
 * null, so callers must handle a null adapter.
 */
package ad.dispatch;

import android.app.Activity;

import com.bradabex.ad.base.entity.AdData;
import com.bradabex.ad.base.entity.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdRouter {
    public final Activity activity;
    public final AdProvider dispatcher;

    public AdRouter(Activity context, AdProvider dispatcher) {
        super();
        this.activity = context;
        this.dispatcher = dispatcher;
    }

    public final void route(AdData data, Function1<? super AdAdapter, Unit> result) {
        // fromType can return null, for example for a type string that matches no AdType, and the
        // next check handles that case.
        final AdType adType = AdType.Companion.fromType(data.getType());
        if (adType == null) {
            result.invoke(null);
            return;
        }

        // Every branch invokes result exactly once.
        switch (adType) {
            case SPLASH:
                result.invoke(dispatcher.createSplash(activity, data));
                break;
            case FEED:
                result.invoke(dispatcher.createFeed(activity, data));
                break;
            case BANNER:
                routeBanner(data, result);
                break;
            case REWARD:
                routeReward(data, result);
                break;
            case Interstitial:
                result.invoke(dispatcher.createInterstitial(activity, data));
                break;
            case Native:
                // Native ads get no adapter here: result gets null.
                result.invoke(null);
                break;
            // Reached by any AdType constant not listed above.
            default:
                result.invoke(null);
                break;
        }
    }

    /**
     * Public, so a banner or reward adapter can be requested directly without the type lookup in
     * route.
     */
    public final void routeBanner(AdData adData, Function1<? super AdAdapter, Unit> result) {
        result.invoke(dispatcher.createBanner(activity, adData));
    }

    public final void routeReward(AdData adData, Function1<? super AdAdapter, Unit> result) {
        result.invoke(dispatcher.createReward(activity, adData));
    }
}
