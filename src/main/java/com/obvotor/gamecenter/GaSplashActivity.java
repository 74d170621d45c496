/*
 * Shows a full-screen splash drawable, then starts the activity named by the ga_launchActivity
 * manifest meta-data and finishes itself. The launch fires after two seconds in the foreground.
 * The timer is posted in onResume and removed in onPause, and the isPause flag also guards the
 * runnable. As a result, leaving the screen and returning restarts the full two-second wait
 * instead of resuming it.
 */
package com.obvotor.gamecenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.game.plugin.protocol;

import utils.gamebox.req.ProtocolBase;

public class GaSplashActivity extends Activity {

    private Handler mHandler = new Handler();
    private boolean isPause = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isPause) {
                jump();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        super.onCreate(savedInstanceState);
        View view = new View(this);
        // getIdentifier returns 0 when no drawable named ga_splash exists, and
        // setBackgroundResource(0) then leaves the view with no background.
        int id = getResources().getIdentifier("ga_splash", "drawable", getPackageName());
        view.setBackgroundResource(id);
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        mHandler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        mHandler.removeCallbacks(runnable);
    }

    //跳转
    private void jump() {
        // If the meta-data lookup throws, for example because the metaData bundle is null, the
        // name stays empty and the intent is still built and started with it.
        String ga_launchActivity = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            ga_launchActivity = appInfo.metaData.getString("ga_launchActivity");
        } catch (Exception e) {
            LogUtil.e("Get ga_launchActivity error");
        }
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(getPackageName(), ga_launchActivity);
        intent.setComponent(componentName);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        ProtocolBase.postRequest(this);
        super.onStart();
    }
}
