/*
 * Checks a server-supplied Version against the installed version name and, when the server one is
 * higher, shows a forced or optional update prompt through DialogUtils. Accepting the prompt shows
 * a progress dialog, creates an .apk file in the cache directory named after the new version, and
 * starts a DownloadApkTask that reports back through the DownloadApkProcessor callbacks on this
 * object. When the download completes, the file's mode is set to 644 and the file is handed to the
 * package installer. On a forced update, the process exits after the installer starts, or two
 * seconds after a failed download. displayUpdateDialog must run first, since it sets mVersion,
 * versionName and isForceUpdate, which the later steps read.
 */
package com.talromex.cstoreedu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.model.Version;
import com.talromex.cstoreedu.service.DownloadApkProcessor;
import com.talromex.cstoreedu.service.DownloadApkTask;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>Description:update version<p>
 */
public class UpdateManager implements DownloadApkProcessor {
    /**
     * Dialog ids dispatched by showDialog; DIALOG_NO_CONNECTION has an empty case, so it shows the
     * default title with an empty message and no listeners.
     */
    private static final int DIALOG_NEED_UPDATE = 1;
    private static final int DIALOG_NONEED_UPDATE = 2;
    private static final int DIALOG_NO_CONNECTION = 0;
    private static final int DIALOG_OPTION_UPDATE = 3;

    /**
     * Set only when a newer server version is found; downLoadAPK uses it as the APK file name, so
     * "2.1.0" gives cacheDir/2.1.0.apk.
     */
    private String versionName = "";
    /**
     * When true, a prompt is also shown when the installed version is already current.
     */
    private boolean needReminder = false;
    /**
     * Chosen on each newer-version check from Version.isForceUpdate; it decides whether a finished
     * or failed download ends the process.
     */
    private boolean isForceUpdate = false;

    private Activity context;

    /* 更新进度条 */
    public CustomProgressDialog progressDialog;

    public ConfirmDialog confirmDialog;

    private Version mVersion;
    /**
     * Set to true once any instance finds a newer server version; nothing in this class resets it.
     */
    public static boolean ISCHECKVERSION = false;

    public UpdateManager(Activity context, boolean needReminder) {
        this.context = context;
        this.needReminder = needReminder;
        this.confirmDialog = new ConfirmDialog(context);
    }

    /**
     * VersionComparison returns 1 only when the server string is strictly higher, so equal or
     * lower versions fall to the reminder branch, which shows only if needReminder is set. A null
     * or empty server version makes VersionComparison throw IllegalArgumentException before any
     * dialog appears.
     */
    public void displayUpdateDialog(Version version) {
        this.mVersion = version;
        String local_version = DeviceUtils.getVersionName(CStoreEduApplication.getInstance());
        String server_version = version.getVersion();

        int flag = VersionComparison(server_version, local_version);
        if (flag == 1) {
            ISCHECKVERSION = true;
            versionName = version.getVersion();
            if (!TextUtils.isEmpty(version.getVersion()) && version.isForceUpdate()) {
                isForceUpdate = true;
                showDialog(DIALOG_NEED_UPDATE);
            } else {
                isForceUpdate = false;
                showDialog(DIALOG_OPTION_UPDATE);
            }
        } else if (needReminder) {
            showDialog(DIALOG_NONEED_UPDATE);
        }
    }

    /**
     * Builds the title, message and listeners for the given id, then passes them to
     * DialogUtils.showConfirmDialog; an id without a case keeps the default title, an empty
     * message and null listeners.
     */
    private void showDialog(int id) {
        String title = "提示";
        String message = "";

        ConfirmDialog.onYesOnclickListener yesListener = null;
        ConfirmDialog.onNoOnclickListener noOnclickListener = null;
        switch (id) {
            case UpdateManager.DIALOG_NO_CONNECTION:
                break;
            case UpdateManager.DIALOG_NONEED_UPDATE:
                message = "已是最新版本，无需更新";

                yesListener = new ConfirmDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        confirmDialog.dismiss();
                    }
                };
                break;
            case UpdateManager.DIALOG_OPTION_UPDATE:
                title = "有可更新版本，是否更新？";
                message = "新版本号：" + mVersion.getVersion();

                yesListener = new ConfirmDialog.onYesOnclickListener() {

                    @Override
                    public void onYesClick() {
                        confirmDialog.dismiss();
                        downLoadAPK();
                        clearCache();
                    }
                };
                noOnclickListener = new ConfirmDialog.onNoOnclickListener() {

                    @Override
                    public void onNoClick() {
                        confirmDialog.dismiss();
                    }
                };
                break;
            case UpdateManager.DIALOG_NEED_UPDATE:
                title = "有新版本,需要更新";
                message = "如不更新，当前版本将无法使用，新版本号：" + mVersion.getVersion();

                yesListener = new ConfirmDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        confirmDialog.dismiss();
                        downLoadAPK();
                        clearCache();
                    }
                };
                noOnclickListener = new ConfirmDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // Declining a forced update closes the dialog and ends the process, so the
                        // outdated version cannot keep running.
                        DialogUtils.cancel();
                        System.exit(0);
                    }
                };
                break;
        }

        DialogUtils.showConfirmDialog(context, yesListener, noOnclickListener, title, message);
    }

    /**
     * Compares dot-separated numeric versions one segment at a time, returning 1, -1 or 0 as A is
     * higher, lower or equal. For example, "1.2.10" against "1.2.9" ties on 1 and 2, then 10 > 9
     * gives 1. If one string runs out first, the one with segments left is higher, so "1.2"
     * against "1.2.0" returns -1. A non-numeric or empty segment, as in "1..2", makes getValue
     * throw NumberFormatException.
     */
    public static int VersionComparison(String VersionA, String VersionB) {
        if (VersionA == null || VersionA.length() == 0 ||
                VersionB == null || VersionB.length() == 0)
            throw new IllegalArgumentException("Invalid parameter!");
        int index_start_A = 0;
        int index_start_B = 0;
        int[] value_index_A;
        int[] value_index_B;
        while (index_start_A < VersionA.length() && index_start_B < VersionB.length()) {
            value_index_A = getValue(VersionA, index_start_A);
            value_index_B = getValue(VersionB, index_start_B);
            if (value_index_A[0] < value_index_B[0])
                return -1;
            else if (value_index_A[0] > value_index_B[0])
                return 1;
            else {
                // Steps past the dot that ended each segment; at the end of the string this lands
                // one past the length, which the loop and the checks below treat as exhausted.
                index_start_A = value_index_A[1] + 1;
                index_start_B = value_index_B[1] + 1;
            }
        }
        if (index_start_A >= VersionA.length() && index_start_B >= VersionB.length())
            return 0;
        else if (index_start_A < VersionA.length())  //VersionA带    .    且分支版本大于VersionB
            return 1;
        else
            return -1;
    }

    /**
     * Reads characters from index_start up to the next '.' or the end, and returns {parsed value,
     * index of that '.' or the string length}; "10.3" from 0 gives {10, 2}.
     */
    public static int[] getValue(String VersionX, int index_start) {
        int[] value_index = new int[2];
        StringBuilder sb = new StringBuilder();
        while (index_start < VersionX.length() && VersionX.charAt(index_start) != '.') {
            sb.append(VersionX.charAt(index_start));
            ++index_start;
        }
        value_index[0] = Integer.parseInt(sb.toString());
        value_index[1] = index_start;
        return value_index;
    }

    /**
     * 直接下载
     */
    public void downLoadAPK() {
        // The dialog is not cancelable, so the user cannot dismiss it while the task is still
        // downloading.
        progressDialog = new CustomProgressDialog(context, false);
        progressDialog.setmMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("下载更新");
        progressDialog.show();

        // The target file is created in the app cache directory before the task starts, and its
        // path goes to the task as the second argument after the download URL.
        String fileName = context.getCacheDir() + "/" + versionName + ".apk";
        FileUtils.createNewFile(fileName);

        DownloadApkTask downloadTask = new DownloadApkTask();
        downloadTask.setDownloadApkProcessor(this);
        downloadTask.execute(mVersion.getUrl(), fileName);
    }

    /**
     * DownloadApkProcessor start
     */
    @Override
    public void onDownloadCompleted(String apkPath) {
        // A null apkPath means there is no file to install: the progress dialog closes and nothing
        // else happens, even on a forced update.
        progressDialog.dismiss();
        if (apkPath != null) {
            chmod("644", apkPath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://" + apkPath);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // For a forced update, the process ends as soon as the installer activity has been
            // launched.
            if(isForceUpdate){
                System.exit(0);
            }

        }
    }

    @Override
    public void updateDownloadProgress(Integer count1, Integer size) {
        // count1 and size go to the dialog unchanged; its maximum was set to 100 in downLoadAPK.
        progressDialog.setProgress(count1, size);
    }

    @Override
    public void onDownloadFailed() {
        // For an optional update, the user simply keeps the current version; for a forced one, a
        // Timer thread ends the process 2000 ms later.
        progressDialog.dismiss();
        if (!isForceUpdate) {
            return;
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 2000);
    }

    /**
     * DownloadApkProcessor end
     */

    public void chmod(String permission, String path) {
        // Starts chmod as a separate process without waiting for it to finish; an IOException from
        // starting it is only printed.
        try {
            String[] command = {"chmod", permission, path};
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes files in four folders under FileUtils.getRootFilePath(); it runs right after the
     * download task is started, while the download proceeds.
     */
    private void clearCache() {
        String rootPath = FileUtils.getRootFilePath();
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(rootPath + "/DCIM/CStoreEdu"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(rootPath + "/bichooser"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(rootPath + "/pdfView"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(rootPath + "/jiecao/cache"));
    }
}
