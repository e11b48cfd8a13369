/*
 * Base for ad loaders that must wait for the mediation SDK's config before requesting an ad.
 * load() records the preload flag and calls the subclass's loadAd at once if config has loaded.
 * Otherwise it registers configCallback, which calls loadAd with the saved flag once config
 * arrives. Subclasses store the ad they create through setAd.
 */
package gromore.loader;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import ad.core.AdLoadResult;

public abstract class BaseAdLoader<T extends GMBaseAd> {

    public final String logTag = "GROMORE_CLAd";
    public final String  codeId;
    public T ad;
    /**
     * Newest preload flag given to load(); a later call before config arrives overwrites it, so
     * the replayed load uses the latest value.
     */
    public boolean pendingLoad;
    public final Activity activity;
    /**
     * Receiver of load outcomes, replaceable through setResult.
     */
    public AdLoadResult result;
    /**
     * Registered only when load() finds no config yet; replays the preload flag saved in
     * pendingLoad, because the callback itself carries no arguments, and unregisters itself.
     */
    public final GMSettingConfigCallback configCallback = () -> {
        Log.e(logTag,"load ad 在config 回调中加载广告");
        // Unregisters before loading, so later config notifications no longer reach this loader
        // unless load() registers it again.
        GMMediationAdSdk.unregisterConfigCallback(this.configCallback);
        loadAd(pendingLoad);
    };

    public BaseAdLoader(Activity activity, String codeId,AdLoadResult result) {
        this.activity = activity;
        this.codeId = codeId;
        this.result = result;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final String getCodeId() {
        return codeId;
    }

    public final T getAd() {
        return ad;
    }

    public final void setAd(T ad) {
        this.ad = ad;
    }

    public final void setResult(AdLoadResult result) {
        this.result = result;
    }

    public final String getLogTag() {
        return logTag;
    }

    public void load(boolean preload){
        this.pendingLoad = preload;
        //判断config配置是否拉取成功，成功之后在开始拉取广告，否则等config配置拉取成功后再进行拉取
        if (GMMediationAdSdk.configLoadSuccess()){
            Log.e(logTag,"load ad 当前config配置存在，直接加载广告");
            // Runs on the calling thread right away; the subclass decides how the request itself
            // is made.
            loadAd(preload);
        }else {
            Log.e(logTag,"load ad 当前config配置不存在，正在请求config配置....");
            // Registered once, however often load() runs before config arrives, so one loadAd
            // follows.
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * 加载广告
     */
    public abstract void loadAd(boolean preload);
}
