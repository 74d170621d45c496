/*
 * Static helpers used by the game host: a payment entry point, manifest meta-data lookup, resource
 * lookup by name, toasts and a hard process exit. pay opens a PayDialog, which routes the pay id
 * to the Alipay or WeChat helper; initGame only prepares WxPayUtil. getChannel and
 * getUnityCallbackClassName both go through getMetaDataByName, which returns an empty string
 * rather than null. localExit finishes the activity if one is given, kills the processes named
 * like the package, and then calls System.exit.
 */
package com.obvotor.gamecenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.widget.Toast;

import com.obvotor.gamecenter.wxpay.WxPayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GaUtils {

    /**
     * These payment ids pass unchanged from pay through PayDialog to AliPayUtil.pay or
     * WxPayUtil.pay.
     */
    public static final int PAY_ID_0 = 0;
    public static final int PAY_ID_1 = 1;
    public static final int PAY_ID_2 = 2;
    public static final int PAY_ID_3 = 3;
    public static final int PAY_ID_4 = 4;
    public static final int PAY_ID_5 = 5;
    public static final int PAY_ID_6 = 6;
    public static final int PAY_ID_7 = 7;
    public static final int PAY_ID_8 = 8;
    public static final int PAY_ID_9 = 9;
    public static final int PAY_ID_10 = 10;
    public static final int PAY_ID_11 = 11;
    public static final int PAY_ID_12 = 12;
    public static final int PAY_ID_13 = 13;
    public static final int PAY_ID_14 = 14;
    public static final int PAY_ID_15 = 15;
    public static final int PAY_ID_16 = 16;
    public static final int PAY_ID_17 = 17;
    public static final int PAY_ID_18 = 18;
    public static final int PAY_ID_19 = 19;

    /**
     * 退出游戏
     *
     * @param activity
     */
    public static void exit(Activity activity) {
        localExit(activity);
    }

    /**
     * 初始化游戏
     *
     * @param context 尽量传ApplicationContext
     */
    public static void initGame(Context context) {
        // Only WxPayUtil is initialised here; callers are asked to pass the application context.
        WxPayUtil.init(context);
    }

    /**
     * 支付
     *
     * @param payId
     */
    public static void pay(Activity mActivity, int payId) {
        // The dialog builds its view in its constructor, and no payment starts until the user
        // presses confirm.
        PayDialog payDialog = new PayDialog(mActivity, payId);
        payDialog.show();
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        return getMetaDataByName(context, "UMENG_CHANNEL");
    }

    /**
     * 获取unity实现类的类名
     *
     * @param context
     * @return
     */
    public static String getUnityCallbackClassName(Context context) {
        return getMetaDataByName(context, "unity_callback_class_name");
    }

    public static String getMetaDataByName(Context context, String metaDataName) {
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing metaData bundle throws a NullPointerException, which is caught below, and
            // a missing key yields null; both cases end as an empty string.
            value = appInfo.metaData.getString(metaDataName);
        } catch (Exception e) {
            LogUtil.e("get metadata fail=" + metaDataName);
        }
        if (value == null) {
            value = "";
        }
        LogUtil.i(metaDataName + "=" + value);
        return value;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the label is a literal string rather than a resource; getString
            // then throws, and this method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void toast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static int getResourceId(Context context, String name, String type) {
        // Returns 0 when no resource with that name and type exists in the app package; PayDialog
        // relies on these names matching the packaged resources.
        return context.getResources().getIdentifier(name, type,
                context.getPackageName());
    }

    public static void localExit(Context context) {
        try {
            // The pids are collected first because the activity is finished before any process is
            // killed.
            ArrayList<Integer> pidList = new ArrayList<Integer>();
            Iterator<RunningAppProcessInfo> iterator = getRunningAppProcessInfo(context);
            if (null != iterator) {
                String packageName = context.getPackageName();
                while (iterator.hasNext()) {
                    RunningAppProcessInfo appProcess = iterator.next();
                    String processName = appProcess.processName;
                    // Only processes whose name equals the package name match, so processes named
                    // with a ":suffix" are not collected.
                    if (processName.equals(packageName)) {
                        pidList.add(appProcess.pid);
                    }
                }
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            for (int pid : pidList) {
                // A pid of 0 is skipped, so killProcess is never called with it.
                if (0 != pid) {
                    Process.killProcess(pid);
                }
            }
            // System.exit ends the calling process even if it was not in the collected list; any
            // exception along the way is swallowed with no log.
            System.exit(0);
        } catch (Exception e) {
        }
    }

    private static Iterator<RunningAppProcessInfo> getRunningAppProcessInfo(
            Context context) {
        Iterator<RunningAppProcessInfo> iterator = null;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfos = activityManager
                .getRunningAppProcesses();
        // A null or empty process list gives a null iterator, which localExit treats as having no
        // processes to kill.
        if (null != appProcessInfos && !appProcessInfos.isEmpty()) {
            iterator = appProcessInfos.iterator();
        }
        return iterator;
    }

}
