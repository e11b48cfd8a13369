/*
 * Opens the system package installer for an APK file at a given path. If that fails, it sends the
 * user to the settings page that allows installs from unknown sources. installApkSafely wraps
 * installApk and reports which of the two screens was opened.
 */
package app.apk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstaller {

    public static final ApkInstaller INSTANCE = new ApkInstaller();

    /**
     * 核心安装逻辑
     * @param downloadApkPath 下载后的Apk文件路径
     */
    public final void installApk(Context context, String downloadApkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        File file = new File(downloadApkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //允许程序读取Uri所指向的资源
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//   startActivity需要Context
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public final boolean installApkSafely(Context context, String downloadApkPath) {
        try {
            installApk(context, downloadApkPath);
            // True means the install screen was started, not that the installation finished. Any
            // exception from installApk leads to the settings page instead.
            return true;
        } catch (Exception e) {
            // 跳转到"未知应用安装"的授权页面
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
    }

}
