/*
 * Answers calls on the Flutter method channel "plugin.flutter/app" for the host activity. Each
 * call goes to the base class first and is then matched by name against app services: channel
 * lookup, store review, launcher icon bytes, Umeng analytics and crash logs, device identifiers,
 * APK install, and ad SDK user info and events. Each handled branch ends with result.success, and
 * unknown names get notImplemented. The channel is computed lazily once and shared by getChannel,
 * openAppReview and loginSuccess.
 */
package com.bradabex.loverfather.plugins

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.bradabex.ad.CLAdSdk
import com.bradabex.loverfather.MainActivity
import com.bradabex.loverfather.R
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.umcrash.UMCrash

import app.apk.ApkInstaller
import app.channel.ChannelReader
import app.flutter.plugin.FlutterPluginBase
import app.sdk.base.YsdkPlatform

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.ByteArrayOutputStream

class AppFlutterPlugin(private val activity: MainActivity) : app.flutter.plugin.FlutterPluginBase("plugin.flutter/app") {

    /** 渠道号 */
    private val channel by lazy {
        // A null or empty packaged channel falls back to the channel string resource; for example,
        // a null read becomes "" and then the resource text.
        var packaged = ChannelReader.getChannel(activity)
        if (packaged.isNullOrEmpty()) {
            packaged = ""
        }
        packaged.ifEmpty { activity.resources.getString(R.string.channel) }
    }
    private val privacyHelper = YsdkPlatform()

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        super.onMethodCall(call, result)
        when(call.method) {
            "getUmKey" -> {
                result.success(activity.getString(R.string.um_app_key))
            }
            "getChannel" -> {
                result.success(channel)
            }
            "openAppReview" -> {
                if (!privacyHelper.openStoreLink(activity, channel)) {
                    val uri: Uri = Uri.parse("market://details?id=${activity.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }
                result.success(null)
            }
            "getLogoIcon" -> {
                val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_launcher_icon)
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect; Dart receives the
                // encoded bytes as a byte array.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                result.success(baos.toByteArray())
                baos.close()
            }
            "prepareForInit" -> {
                // A missing or non-String argument is passed on as an empty string.
                activity.loadSplash(call.arguments as? String ?: "")
                result.success(null)
            }
            "showUserPrivacy" -> {
                result.success(privacyHelper.hasFloatingWindow())
            }
            "showUserProtocol" -> {
                result.success(privacyHelper.hasSplashFallback())
            }
            "onEvent" -> {
                // Expects a list with the event id first and the extra map second; a non-list or
                // shorter list throws before any reply.
                val list = call.arguments as List<*>
                val eventId = list[0]
                val extendMap = list[1]
                try {
                    // The declared onEvent(Context, String, Map) of CLAdSdk is found by reflection
                    // and made accessible; any failure is swallowed, so Dart still gets a null
                    // success.
                    val method = CLAdSdk::class.java.getDeclaredMethod("onEvent", Context::class.java, String::class.java, Map::class.java)
                    method.isAccessible = true
                    method.invoke(CLAdSdk.getInstance(), context, eventId, extendMap)
                } catch (e: Exception) {
                    // Reflection failures are ignored.
                }
                result.success(null)
            }
            "installApk" -> {
                val apkPath = call.arguments as String
                result.success(ApkInstaller.INSTANCE.installApkSafely(context, apkPath))
            }
            "onBackPressed" -> {
                // The reply goes out at once; finish runs only when logout invokes its callback.
                privacyHelper.logout(activity) {
                    activity.finish()
                }
                result.success(null)
            }
            "onKillProcess" -> {
                MobclickAgent.onKillProcess(context)
                result.success(null)
            }
            "getDeviceInfo" -> {
                val deviceInfo = mapOf(
                    "imei" to DeviceConfig.getImeiNew(context),
                    "androidId" to DeviceConfig.getAndroidId(context),
                    "oaid" to DeviceConfig.getOaid(context),
                    "idfa" to DeviceConfig.getIdfa(context),
                    "mac" to DeviceConfig.getMac(context)
                )
                result.success(deviceInfo)
            }
            "getDeviceId" -> {
                result.success(DeviceConfig.getDeviceId(context))
            }
            "loginSuccess" -> {
                // The argument is stringified as is, so a null argument becomes the text "null".
                CLAdSdk.getInstance().setUserInfo(mapOf("userId" to call.arguments.toString(), "channel" to channel))
                result.success(null)
            }
            "reportError" -> {
                val stack = call.argument<String>("stack")
                val type = call.argument<String>("type")
                // Nothing is logged without a stack; a missing type becomes an empty string.
                if (stack != null) {
                    UMCrash.generateCustomLog(stack, type ?: "")
                }
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
