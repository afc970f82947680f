/*
 * Stand-in for the maning update library (APK download and install), which is not served: only the members the app calls.
 */
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on a background thread into the app's external (else internal) files folder,
 * reporting on the main thread; checks and opens the install permission; starts the installer.
 */
public class InstallUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /** Authority of the FileProvider the manifest declares for handing the APK to the installer. */
    private static final String PROVIDER_SUFFIX = ".fileprovider";
    private static final int TIMEOUT_MILLIS = 15000;

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private DownloadCallBack callBack;

    private InstallUtils(Activity activity) {
        this.activity = activity;
    }

    public static InstallUtils with(Activity activity) {
        return new InstallUtils(activity);
    }

    public InstallUtils setApkUrl(String url) {
        this.apkUrl = url;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final String url = apkUrl;
        File dir = activity.getExternalFilesDir(null);
        final File file = new File(dir != null ? dir : activity.getFilesDir(), fileName(url));
        post(() -> callBack.onStart());
        new Thread(() -> {
            try {
                download(url, file);
                post(() -> callBack.onComplete(file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
                post(() -> callBack.onFail(e));
            }
        }, "InstallUtils-download").start();
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long total = connection.getContentLength();
            long current = 0;
            long lastPercent = -1;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    // progress only when the size is known (callers divide by it), once a percent
                    long percent = total > 0 ? current * 100 / total : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long done = current;
                        post(() -> callBack.onLoading(total, done));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        return path == null || path.isEmpty() ? "download.apk" : path;
    }

    private void post(Runnable report) {
        if (callBack != null) {
            main.post(report);
        }
    }

    /** Granted below Android 8 (install permission came with it) or when the app may request installs. */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    /**
     * Opens the settings page for installing unknown apps; the answer comes when the activity is
     * back in front, read from the permission as the user left it.
     */
    public static void openInstallPermissionSetting(final Activity activity, final InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callBack.onDenied();
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                checkInstallPermission(activity, callBack);
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    private static boolean canInstall(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls();
    }

    /** Hands the APK at path to the system installer (through the app's FileProvider from Android 7). */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            if (!file.isFile()) {
                throw new FileNotFoundException(path);
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + PROVIDER_SUFFIX, file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, APK_TYPE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
