/*
 * Receives login, wake-up, crash-report and anti-addiction events from YSDK and turns them into
 * toasts, dialogs, logouts and a boolean passed to loginCallback. A successful login reports true.
 * Most failure flags lead to a logout, either directly or through a dialog button, and that
 * reports false. Wake-up flags other than 3302 and 3303 also log out. Anti-addiction notices with
 * a zero ret show at most one blocking dialog at a time, guarded by the static dialogShowing flag
 * shared by every instance.
 */
package app.sdk.ysdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 登录、防沉迷回调；
 */
public class YsdkCallback implements UserListener, BuglyListener, AntiAddictListener, AntiRegisterWindowCloseListener {
    public static String TAG = "YSDKCallback";
    /**
     * Static, so one guard covers all instances. It is set before an anti-addiction dialog is
     * shown and cleared only by that dialog's button.
     */
    public static boolean dialogShowing;
    public Context context;
    /**
     * Assigned from outside. While it is null, results reach nobody, but logoutAndNotify still
     * logs out of the SDK.
     */
    public Function1<Boolean, Unit> loginCallback;

    public YsdkCallback(Context context) {
        this.context = context;
    }

    public static void setDialogShowing(boolean dialogShowing) {
        YsdkCallback.dialogShowing = dialogShowing;
    }

    /**
     * Button handler for the type 2 anti-addiction dialog. It logs out first, then frees the
     * dialog guard so later notices can show again.
     */
    private void onExitConfirmed(DialogInterface dialogInterface, int which) {
        logoutAndNotify();
        setDialogShowing(false);
    }

    /**
     * Button handler for the generic message dialog. It leaves dialogShowing untouched, since that
     * dialog never sets it.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int which) {
        logoutAndNotify();
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        return null;
    }

    @Override
    public String OnCrashExtMessageNotify() {
        Log.d(TAG, "OnCrashExtMessageNotify called");
        Date nowTime = new Date();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return "new Upload extra crashing message for bugly on ".concat(time.format(nowTime));
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.d("YSDK_LOGIN", "YSDKCallback#OnLoginNotify>>>" + ret.toString());
        Log.d(TAG, "called");
        Log.d(TAG, "ret.flag" + ret.flag);
        Log.d(TAG, ret.toString());
        resetState();

        // Flags 3101 and 3105 show a toast and then log out. 3103 only shows a toast and keeps the
        // session. Any other flag except 0 shows a dialog whose button logs out.
        switch (ret.flag) {
            case 0:
                // 用户登录成功
                notifyLoginSuccess();
                // Login type 2 skips starting the anti-addiction timer; every other type starts it
                // right after success is reported.
                if (ret.getLoginType() != 2) {
                    // 游戏系统在这里开启防沉迷计时
                    YSDKApi.setAntiAddictGameStart();
                }
                break;
            case 3101:
                showToast("您的账号没有进行实名认证");
                logoutAndNotify();
                break;
            case 3103:
                showToast("您的账号没有进行实名认证，请完成实名认证后重试");
                break;
            case 3105:
                showToast("您已退出登录，请重新登录");
                logoutAndNotify();
                break;
            default:
                showMessageDialog(
                        "游戏温馨提示",
                        "根据国家防沉迷通知的相关要求和腾讯最新强化的防成谜策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再登录进行游戏。"
                );
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("flag:").append(relationRet.flag).append("\n");
        stringBuilder.append("msg:").append(relationRet.msg).append("\n");
        stringBuilder.append("platform:").append(relationRet.platform).append("\n");
        // persons may be null or empty. Only the first entry is written out, so any later entries
        // never appear in the log.
        if (relationRet.persons != null && relationRet.persons.size() > 0) {
            PersonInfo info = relationRet.persons.firstElement();
            stringBuilder.append("UserInfoResponse json:").append("\n")
                    .append("nick_name: ").append(info.nickName).append("\n")
                    .append("open_id: ").append(info.openId).append("\n")
                    .append("userId: ").append(info.userId).append("\n")
                    .append("gender: ").append(info.gender).append("\n")
                    .append("picture_small: ").append(info.pictureSmall).append("\n")
                    .append("picture_middle: ").append(info.pictureMiddle).append("\n")
                    .append("picture_large: ").append(info.pictureLarge).append("\n")
                    .append("provice: ").append(info.province).append("\n")
                    .append("city: ").append(info.city).append("\n")
                    .append("country: ").append(info.country).append("\n");
        } else {
            stringBuilder.append("relationRet.persons is bad");
        }
        Log.d(TAG, "OnRelationNotify" + stringBuilder.toString());
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.d(TAG, "called");
        Log.d(TAG, "flag:" + ret.flag);
        Log.d(TAG, "msg:" + ret.msg);
        Log.d(TAG, "platform:" + ret.platform);

        // 3302 is ignored and 3303 is only logged. 3301 and every unlisted flag log out and report
        // false.
        switch (ret.flag) {
            case 3302:
                break;
            case 3303:
                Log.d(TAG, "diff account");
                break;
            case 3301:
                Log.d(TAG, "need login");
                logoutAndNotify();
                break;
            default:
                Log.d(TAG, "logout");
                logoutAndNotify();
                break;
        }
    }

    public final void showAntiAddictDialog(AntiAddictRet ret) {
        // Only types 1 and 2 show a dialog. Both dialogs are non-cancelable, so the button is the
        // only way out. Type 1's button just clears the guard, while type 2's button also logs
        // out. Other types return without reporting.
        switch (ret.type) {
            case 1:
                // Returning here while another dialog is showing also skips
                // reportAntiAddictExecute for this notice.
                if (dialogShowing) {
                    return;
                }

                dialogShowing = true;
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
                dialog.setTitle(ret.title);
                dialog.setMessage(ret.content);
                dialog.setPositiveButton("知道了", (dialogInterface, which) -> setDialogShowing(false));
                dialog.setCancelable(false);
                dialog.show();
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            case 2:
                if (dialogShowing) {
                    return;
                }

                dialogShowing = true;
                AlertDialog.Builder exitDialog = new AlertDialog.Builder(this.context);
                exitDialog.setTitle(ret.title);
                exitDialog.setMessage(ret.content);
                exitDialog.setPositiveButton("知道了", this::onExitConfirmed);
                exitDialog.setCancelable(false);
                exitDialog.show();
                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    public final void resetState() {
    }

    /**
     * Used for unhandled login flags. The single button logs out through onLogoutConfirmed, and
     * the dialog can't be dismissed any other way.
     */
    public final void showMessageDialog(final String title, final String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title).setMessage(msg)
                .setPositiveButton("知道了", this::onLogoutConfirmed)
                .setCancelable(false)
                .show();
    }

    public final void showToast(final String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    public final void notifyLoginSuccess() {
        if (loginCallback != null) loginCallback.invoke(true);
    }

    /**
     * The caller hears false before the SDK logout is requested.
     */
    public final void logoutAndNotify() {
        if (loginCallback != null) loginCallback.invoke(false); //消息抛给上层，登录失败
        YSDKApi.logout();
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        // A non-zero ret skips the notice entirely.
        if (ret.ret != 0) {
            return;
        }
        // Every listed rule family falls through to default, so each ruleFamily value reaches
        // showAntiAddictDialog, and ret.type decides what appears.
        switch (ret.ruleFamily) {
            case "xg_guset":
            case "xg_work_tip":
            case "xg_work_noplay":
            case "xg_holiday_tip":
            case "xg_holiday_noplay":
            case "xg_alltime_noplaytime":
            default:
                showAntiAddictDialog(ret);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        if (ret.ret != 0) {
            return;
        }
        // Same handling as onLoginLimitNotify: every rule family, listed or not, ends in
        // showAntiAddictDialog.
        switch (ret.ruleFamily) {
            case "xg_guset":
            case "xg_work_tip":
            case "xg_work_noplay":
            case "xg_holiday_tip":
            case "xg_holiday_noplay":
            case "xg_alltime_noplaytime":
            default:
                showAntiAddictDialog(ret);
        }
    }

    @Override
    public void onWindowClose() {
        // Only asks the user to log in again; it neither logs out nor calls loginCallback.
        showToast("请重新登录游戏");
    }
}
