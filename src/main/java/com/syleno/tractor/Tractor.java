/*
 * The Cocos2d-x game activity loads the native game library and stores itself, its resources and
 * its window manager in static fields. The public static methods use these fields to show banner,
 * icon, wall and interstitial ads, open a tweet, vibrate, and reach the Google Play leaderboard.
 * Every static method needs onCreate to have run first, because they all dereference the static
 * activity. Methods that change views post their work with runOnUiThread. Banner and icon views
 * are created on first show, then hidden and reshown instead of being rebuilt. The lifecycle
 * methods forward to GooglePlayServicesManager and pause, resume or destroy whichever ad views
 * exist.
 */
package com.syleno.tractor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syleno.Social.GooglePlayServices.GooglePlayServicesManager;
import com.syleno.demo.customize.activity.AdcropsCustomizeDemoViewListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.AdfurikunWallAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;
import jp.tjkapp.adfurikunsdk.OnAdfurikunWallAdFinishListener;

import net.adcrops.sdk.AdcController;
import net.adcrops.sdk.exception.AdcSecurityException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Tractor extends Cocos2dxActivity implements OnAdfurikunWallAdFinishListener, OnAdfurikunIntersAdFinishListener{

    
    static {
        // The static initializer loads the native library when the class loads, before any
        // instance exists. If the library is missing, an UnsatisfiedLinkError is thrown at that
        // point.
        System.loadLibrary("cocos2dcpp");
    }

    private static final String TAG = "OniPass2";

    
    public static final String ADFURIKUN_HEADERAPPID = "YOUR_ADFURIKUN_HEADER_APPID"; //ヘッダバナー
    public static final String ADFURIKUN_FOOTERAPPID = "YOUR_ADFURIKUN_FOOTER_APPID"; //フッターバナー
    public static final String ADFURIKUNWALL_APPID = "YOUR_ADFURIKUN_WALL_APPID"; //ウォール
    public static final String ADFURIKUNICON_APPID = "YOUR_ADFURIKUN_ICON_APPID"; //アイコン
    public static final String ADFURIKUNINTERS_APPID = "YOUR_ADFURIKUN_INTERS_APPID"; //インタースティシャル
    
    /**
     * INTERSAD_DEFAULT goes both to addIntersAdSetting in onCreate and to showIntersAd in
     * adfuriInter, so the same value is used at registration and at display.
     */
    public static final int INTERSAD_DEFAULT = 0;
    public static final int INTERSAD_DEFAULT_FREQUENCY = 3;
    public static final int INTERSAD_DEFAULT_MAX = 0;

    public static final String INTERSAD_TITLEBAR_TEXT = "おすすめ";
    public static final String INTERSAD_BUTTON_NAME = "チェックする";
    
    /**
     * The static methods use this field, so calling any of them before onCreate throws a
     * NullPointerException.
     */
    private static FragmentActivity activity = null;

    /**
     * Both listeners point at this activity, so the static wall and interstitial calls can pass
     * callbacks that land in the empty handlers below.
     */
    private static OnAdfurikunWallAdFinishListener wallListener = null;
    private static OnAdfurikunIntersAdFinishListener intersListener = null;
    
    /**
     * These are set in onCreate. The icon methods read wm for the display height, and the banner
     * and icon methods read res for dimension resources.
     */
    public static WindowManager wm = null;
    public static float height = 0;
    public static Resources res = null;
    public static SharedPreferences sp = null;
    
    /**
     * Each view is null until its show method first runs. After that the same view is reused, and
     * the lifecycle methods act only on views that are non-null.
     */
    public static AdfurikunLayout adfurikunView = null;
    public static AdfurikunLayout adfurikunTitleIconView = null;
    public static AdfurikunLayout adfurikunResultIconView = null;
    public static AdfurikunLayout adfurikunTopBannerView = null;

    // AID広告
    public static AdController mAidAdController = null;
    public static AdController mAidAdControllerInter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The static handles are assigned before the ad SDK calls below, which receive this
        // activity.
        activity = this;
        
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        wm = getWindowManager();
        res = getResources();
        
        wallListener = this;
        intersListener = this;
        
        // The wall and interstitial settings are registered once here and must exist before
        // adfuriWall or adfuriInter runs.
        AdfurikunWallAd.initializeWallAdSetting(activity, ADFURIKUNWALL_APPID);
        AdfurikunIntersAd.addIntersAdSetting(activity, ADFURIKUNINTERS_APPID, INTERSAD_TITLEBAR_TEXT,
                INTERSAD_DEFAULT_FREQUENCY, INTERSAD_DEFAULT, INTERSAD_BUTTON_NAME, "");

        /* AdcropsSDKの初期化 */
        try {
            // If AdcController.initialize throws AdcSecurityException, the trace is printed and
            // startup continues. gameFeatWall checks AdcController.isInstance() before it opens
            // the ad list.
            AdcController.initialize(this);
        } catch (AdcSecurityException e) {
            e.printStackTrace();
        }
        
        GooglePlayServicesManager.doOnCreate(activity);
        // The volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);  
        
        // AID広告
        mAidAdController = new AdController("YOUR_AID_MEDIA_CODE", activity);
        // AID広告画像
        mAidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
        
           // ネットワークに接続しているかを判定
            if(isOnline()){
                // The result of the connectivity check is only logged and does not change startup.
                Log.d("myTag", "online");
            }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        GooglePlayServicesManager.doOnStart(activity);
    }
    @Override
    protected void onResume() {
        super.onResume();
    // バナーを再表示する
        if(adfurikunView != null){
            adfurikunView.onResume();
        }
        if(adfurikunTopBannerView != null){
            adfurikunTopBannerView.onResume();
        }
        if(adfurikunTitleIconView != null){
            adfurikunTitleIconView.onResume();
        }
        if(adfurikunResultIconView != null){
            adfurikunResultIconView.onResume();
        }
        // Preloading starts on every resume and stops in onPause, so it runs only while the
        // activity is in the foreground.
        mAidAdController.startPreloading();
    }
    @Override
    protected void onPause() {
        // Each existing ad view is paused before super.onPause, mirroring the resume order above.
        if(adfurikunView != null){
            adfurikunView.onPause();
        }
        if(adfurikunTopBannerView != null){
            adfurikunTopBannerView.onPause();
        }
        if(adfurikunTitleIconView != null){
            adfurikunTitleIconView.onPause();
        }
        if(adfurikunResultIconView != null){
            adfurikunResultIconView.onPause();
        }
        mAidAdController.stopPreloading();
        super.onPause();
    }
    
    @Override
    protected void onStop() {
        GooglePlayServicesManager.doOnStop(activity);
        super.onStop();
        
    }
    @Override
    protected void onDestroy() {
        // Teardown runs in this order: the Google Play manager first, then the ad views that
        // exist, then all wall ads, then the exit dialog.
        GooglePlayServicesManager.doOnDestroy(activity);
          
            // バナーを破棄する
            if(adfurikunView != null){
                adfurikunView.destroy();
            }
            if(adfurikunTopBannerView != null){
                adfurikunTopBannerView.destroy();
            }
            if(adfurikunTitleIconView != null){
                adfurikunTitleIconView.destroy();
            }
            if(adfurikunResultIconView != null){
                adfurikunResultIconView.destroy();
            }
            AdfurikunWallAd.adfurikunWallAdFinalizeAll();
 
            // AID広告を呼び出す
            mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
        super.onDestroy();
        // After super.onDestroy, Cocos2dxHelper is asked to end the process.
        Cocos2dxHelper.terminateProcess();
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the one that
        // launched the activity.
        setIntent(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
        // The back key is only logged here. super still receives it, so default handling is
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "Back pressed");
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started for Google Play services are forwarded to the manager
        // after the base class has handled them.
        GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * ネットワークに接続して通信できるかどうか判定する
     * @return デバイスが接続可能な場合は {@code true}
     */
    public boolean isOnline() {
        // Returns true only when there is an active network whose type is Wi-Fi or mobile. Having
        // no active network, or any other network type, gives false.
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo(); 
        if (info != null) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI
                    || type == ConnectivityManager.TYPE_MOBILE) {
                Log.d("myTag", "NetworkInfo:" + info.getTypeName());
                result = true;
            }

        }

        return result;
    }
    
    /**
     * Vibrates for 100 ms through the static activity's system service.
     */
    public static void vibrate(){
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    public static void tweet(String text) {

        String strTweet = "";
        try {
            // The text is URL-encoded as UTF-8 into the query, for example "hi there" becomes
            // "hi+there".
            strTweet = "http://twitter.com/intent/tweet?text=" + URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The tweet URL is opened with ACTION_VIEW, so the system picks an app that can handle the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strTweet));
        activity.startActivity(intent);
    }

    public static void showAID() {

        // The dialog is posted to the UI thread, so callers on any thread can request it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
            }
        });

    }
    
    public static void adfuriBanner(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // The banner spans the full width, takes its pixel height from the ad_height
                    // dimension, and sits at the bottom centre.
                    int ad_height = Tractor.res.getDimensionPixelSize(R.dimen.ad_height);
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            ad_height);

                    adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    
                    // Only the first call creates and attaches the footer banner. Later calls do
                    // nothing.
                    if(adfurikunView == null){
                        adfurikunView = new AdfurikunLayout(activity);
                        // バナーにAppIDをセット
                        adfurikunView.setAdfurikunAppKey(ADFURIKUN_FOOTERAPPID);
                        // ローテーションを開始する。
                        adfurikunView.startRotateAd();
                        // バナーを表示する
                        activity.addContentView(adfurikunView, adParams);
                    }
            }
        });
    }

    public static void adfuriTopBanner(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // An existing top banner is made visible again and its rotation restarted,
                    // undoing adfuriTopBannerHidden without adding a second view.
                    if(adfurikunTopBannerView != null){
                        adfurikunTopBannerView.setVisibility(View.VISIBLE);
                        adfurikunTopBannerView.restartRotateAd();
                        
                    }else{
                        int ad_height = Tractor.res.getDimensionPixelSize(R.dimen.ad_height);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                ad_height);
                        
                        // 座標指定が可能。
                        layoutParams.setMargins(0, 0, -1, 50);
                        // With NO_GRAVITY, the margins set above place the banner from the
                        // top-left of the content area.
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        adfurikunTopBannerView = new AdfurikunLayout(activity);  
                        adfurikunTopBannerView.setAdfurikunAppKey(ADFURIKUN_HEADERAPPID);  
                        adfurikunTopBannerView.startRotateAd();  
                        activity.addContentView(adfurikunTopBannerView, layoutParams);
                    }
            }
        });
    }

    /**
     * Hiding stops rotation and makes the banner invisible, but keeps it attached so
     * adfuriTopBanner can reshow it.
     */
    public static void adfuriTopBannerHidden(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adfurikunTopBannerView != null){
                    adfurikunTopBannerView.stopRotateAd();
                    adfurikunTopBannerView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    // Wallを表示
    public static void adfuriWall() {
        // The wall is requested directly with the static activity and the wall listener, without
        // posting to the UI thread.
        AdfurikunWallAd.showWallAd(activity, wallListener);
        
    }

    /**
     * The wall close and error callbacks are empty, so these events change nothing in the game.
     */
    @Override
    public void onAdfurikunWallAdClose() {
        
    }

    @Override
    public void onAdfurikunWallAdError(int error) {
        
    }

    public static void adfuriTitleIcon(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // A second call reshows the existing icon view and restarts its rotation
                    // instead of creating another.
                    if(adfurikunTitleIconView != null){
                        adfurikunTitleIconView.setVisibility(View.VISIBLE);
                        adfurikunTitleIconView.restartRotateAd();
                    }else{
                        int ad_height = Tractor.res.getDimensionPixelSize(R.dimen.adIcon_height);
                        // The top margin is set to 52% of the display height, truncated to an int,
                        // so a 1920-pixel display puts it at 998.
                        Display disp = wm.getDefaultDisplay();
                        
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                ad_height);
                        
                        // 座標指定が可能。
                        layoutParams.setMargins(0, (int)(disp.getHeight() * 0.52), -1, 73);
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        adfurikunTitleIconView = new AdfurikunLayout(activity);
                        
                        // バナーにAppIDをセット
                        adfurikunTitleIconView.setAdfurikunAppKey(ADFURIKUNICON_APPID);
                        adfurikunTitleIconView.startRotateAd();
                        activity.addContentView(adfurikunTitleIconView, layoutParams);
                        
                    }
            }
        });
    }

    public static void removeAdfuriTitleIcon(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This only stops rotation and hides the icon. The view stays attached for
                // adfuriTitleIcon to reshow.
                if(adfurikunTitleIconView != null){
                    adfurikunTitleIconView.stopRotateAd();
                    adfurikunTitleIconView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void adfuriResultIcon(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    if(adfurikunResultIconView != null){
                        adfurikunResultIconView.setVisibility(View.VISIBLE);
                        adfurikunResultIconView.restartRotateAd();
                    }else{
                        Display disp = wm.getDefaultDisplay();
                        // Integer division is used, so a 1920-pixel display stores 1920/2 - 146 =
                        // 814 in the static height. The layout below does not read it.
                        height = disp.getHeight()/2 - 146;
                        
                        // The top margin here is 37% of the display height, truncated, so 1920
                        // pixels gives 710.
                        int ad_height = Tractor.res.getDimensionPixelSize(R.dimen.adIcon_height);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                ad_height);
                        
                        // 座標指定が可能。
                        layoutParams.setMargins(0, (int)(disp.getHeight() * 0.37), -1, 73);
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        adfurikunResultIconView = new AdfurikunLayout(activity);
                        
                        // バナーにAppIDをセット
                        adfurikunResultIconView.setAdfurikunAppKey(ADFURIKUNICON_APPID);
                        adfurikunResultIconView.startRotateAd();
                        activity.addContentView(adfurikunResultIconView, layoutParams);
                    }
            }
        });
    }

    public static void removeAdfuriResultIcon(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like removeAdfuriTitleIcon, this hides the result icon and stops its rotation
                // but keeps the view for reuse.
                if(adfurikunResultIconView != null){
                    adfurikunResultIconView.stopRotateAd();
                    adfurikunResultIconView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void adfuriInter() {
        // The interstitial is shown directly on the caller's thread, using the same
        // INTERSAD_DEFAULT value registered in onCreate.
        AdfurikunIntersAd.showIntersAd(activity, INTERSAD_DEFAULT, intersListener);
    }

    /**
     * All interstitial callbacks are empty, so close, skip, error and max-end events have no
     * effect.
     */
    @Override
    public void onAdfurikunIntersAdClose(int reward) {
        
    }
    @Override
    public void onAdfurikunIntersAdCustomClose(int reward) {
        
    }
    @Override
    public void onAdfurikunIntersAdError(int reward, int error) {
        
    }
    @Override
    public void onAdfurikunIntersAdMaxEnd(int reward) {
        
    }

    @Override
    public void onAdfurikunIntersAdSkip(int reward) {
        
    }

    public static void gameFeatWall(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad list activity is started only when AdcController reports an instance.
                if(AdcController.isInstance()) {
                    Intent intent = new Intent(activity , AdcropsCustomizeDemoViewListActivity.class);
                    activity.startActivity(intent);      
                }
            }
        });
    }

    public static void rankingLeaderBoard(int mode){
        // Opens the world leaderboard through the manager and passes only the activity.
        GooglePlayServicesManager.showWorldLeaderboard(activity);
    }

    public static void rankingReportScore(int score, int mode){
        // Submits the score through the manager, which receives only the activity and the score.
        GooglePlayServicesManager.submitScore(activity,score);
    }
}
