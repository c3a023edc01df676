/*
 * Wraps an in-app browser around one of two web views: an X5-based SwipeWebView or a platform
 * TouchWebView. The engine is chosen by whether currentWebView is a BaseWebView, and navigation,
 * back handling, upload callbacks and teardown all branch on that one test. onCreate drives
 * startup from AppConfig flags: window flags, permission prompts, the start page and agreement
 * overlay, notice and update dialogs and a license expiry check. It also wires numbered listener
 * objects that call back into this activity. Page loads go through loadUrl, which does nothing
 * until a web view is attached. File chooser and camera results reach onActivityResult, which
 * hands them to the pending ValueCallback field for the active engine and clears it after one
 * delivery.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.action.ActionClickListener;
import app.action.ButtonClickListener;
import app.action.CancelListener;
import app.action.CountdownTimerTask;
import app.action.EnterKeyListener;
import app.action.MessageDialog;
import app.action.ViewClickListener;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.commonsdk.UMConfigure;

import app.dialog.DelayedHandler;
import app.dialog.DialogBuilder;
import app.dialog.DialogHandle;
import app.dialog.DialogParams;

import app.webmenu.AnalyticsEvent;
import app.webmenu.NoticeCancelListener;
import app.webmenu.NoticeConfirmListener;
import app.webmenu.SettingsStore;
import app.webmenu.StringTable;
import app.webmenu.UpdateCheckTask;

import app.runner.DispatchRunnable;
import app.runner.SearchFocusListener;
import app.runner.TextWatcherImpl;
import app.runner.TouchListener;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.AppSettings;

import u22g.h7bb.hbpb.web.SwipeWebView;
import u22g.h7bb.hbpb.web.TouchWebView;
import u22g.h7bb.hbpb.base.BaseWebView;

import app.task.RunnableTask;

import app.config.AppConfig;

import app.device.DeviceUtils;
import app.compat.CutoutHelper;
import app.license.LicenseRenewListener;
import app.permission.PermissionHelper;
import app.eventbus.MessageBus;
import app.eventbus.Subscriber;

import www.xiaozong.cc.R;

public class WebViewActivity extends Activity{

    /**
     * Static and set when the class loads, so it is shared by every instance. handleExit compares
     * against it with a 2000 ms window. As a result, a back press within two seconds of class
     * loading exits at once instead of first showing the toast.
     */
    public static long lastBackPressTime = System.currentTimeMillis();
    /**
     * Two permission names, filled once in the static initializer from StringDecoder.decode
     * results.
     */
    public static final String[] PERMISSIONS;
    /**
     * Set in onCreate from the launching intent's data when it parses as a java.net.URL. When
     * non-null, loadHomeUrl loads this address instead of the home URL it builds.
     */
    public URL pageUrl;
    public TextView downloadStatusText;
    public Button startButton, stopButton, closeButton;
    public View downloadBar;
    /**
     * Holds at most one storage-permission dialog. checkStoragePermission closes and drops the
     * previous one before it creates another.
     */
    public DialogHandle permissionDialog;
    /**
     * Self reference assigned first thing in onCreate. setFullscreen and handleExit read it, so
     * both must run only after onCreate has started.
     */
    public WebViewActivity activity;

    // 文件上传回调
    public ValueCallback x5UploadMessage;
    /**
     * Pending upload callbacks. x5FilePathCallback takes a Uri array, x5UploadMessage takes a
     * single Uri, and filePathCallback is the platform's array variant. Whichever is answered is
     * set to null right after, so the web view never gets a second result for the same request.
     */
    public ValueCallback x5FilePathCallback;
    public android.webkit.ValueCallback filePathCallback;

    public TextView countdownText;
    public FrameLayout agreementContainer;
    public WebView agreementWebView;
    public FrameLayout splashContainer;
    public LinearLayout webViewContainer;
    public ViewGroup startPageLayout;
    public PopupWindow menuPopup;
    /**
     * Delivered as the upload result when request code 11 returns RESULT_OK, so it has to hold the
     * capture target before that result arrives.
     */
    public Uri cameraImageUri;
    /**
     * The active engine container. A BaseWebView here routes calls to x5WebView, and anything else
     * routes them to systemWebView. While it is null, loadUrl returns at once and onBackPressed
     * falls through to handleExit.
     */
    public ViewGroup currentWebView;
    public SwipeWebView x5WebView;
    public TouchWebView systemWebView;

    public ImageButton backButton, forwardButton, refreshButton, homeButton, menuButton;

    public ImageView logoView;
    public EditText addressEdit;
    /**
     * Shares the application-wide main-thread handler instead of creating one per activity.
     */
    public final Handler mainHandler = StartupApplication.mainHandler;
    public String currentUrl;
    public ProgressBar progressBar;
    /**
     * Written by checkStoragePermission and by onRequestPermissionsResult for request code 1.
     * Callers read it after either has run.
     */
    public boolean permissionGranted;
    /**
     * Bound to this activity. onCreate queues message 1 after 10 ms, and onDestroy removes
     * everything still queued so no tick reaches a destroyed activity.
     */
    public final DelayedHandler timerHandler;

    static {
        marker();
        SystemClock.elapsedRealtime();
        // The two entries are filled one at a time and the array is published to the final
        // PERMISSIONS field only after both are set.
        String[] strings = new String[2];
        strings[0] = StringDecoder.decode(unwrap(""));
        marker();
        Resources.getSystem();
        strings[1] = StringDecoder.decode(unwrap(""));
        PERMISSIONS = strings;
        marker();
    }

    /**
     * Runs before onCreate. It gives currentUrl an empty starting value and creates the final
     * timerHandler, so the handler exists before onCreate posts its first message to it.
     */
    public WebViewActivity() {
        marker();
        noop("", "");
        currentUrl = "";
        progressBar = null;
        permissionGranted = false;
        timerHandler = new DelayedHandler(this);
        marker();
    }

    public final void configureX5Webview(){
        com.tencent.smtt.sdk.WebView webView = this.x5WebView;
        // The view and its extension are both checked for null first, because invokeMiscMethod is
        // called on the extension below and this method does nothing when either is missing.
        if(webView != null && webView.getX5WebViewExtension() != null){
            // The Bundle carries two boolean options, one true and one false, and an integer
            // option of 2. Each is stored under a key returned by StringDecoder.decode, then the
            // whole Bundle is passed in one invokeMiscMethod call.
            Bundle data = new Bundle();
            marker();
            noop("x5run4jEjcO6x5zElVpHUEVrV1RGcThTRGMzUmhibVJoY21SR2RXeHNVMk55WldWdVpNV3J4SVBIbU1PNXhKRT3DusecxJVhx5TEjw==",
                    "x5run4jEjcO6x5zElVpHUEVrV1RGcThTRGMzUmhibVJoY21SR2RXeHNVMk55WldWdVpNV3J4SVBIbU1PNXhKRT3DusecxJVhx5TEjw==");
            data.putBoolean(StringDecoder.decode(unwrap("")), true);
            marker();
            System.nanoTime();
            data.putBoolean(StringDecoder.decode(unwrap("")), false);
            marker();
            noop("7p+Ix5rEkcO6x5zElVlzV3J4SlZreGF2RWcwUmxabUYxYkhSV2FXUmxiMU5qY21WbGJtVEZxOFNEWXNlVXhJRT3DusecxJXun4jun4jEkw==",
                    "7p+Ix5rEkcO6x5zElVlzV3J4SlZreGF2RWcwUmxabUYxYkhSV2FXUmxiMU5qY21WbGJtVEZxOFNEWXNlVXhJRT3DusecxJXun4jun4jEkw==");
            data.putInt(StringDecoder.decode(unwrap("")), 2);
            IX5WebViewExtension extension = this.x5WebView.getX5WebViewExtension();
            marker();
            noop("7p+IxavEk8O6x5zElXc3ckhuTVNEWk1XcnhJTnpaWFJXYVdSbGIxQmhjbUZ0YzJURnE4U0RZV1RFZ3c9PcO6x5zElcO5YsSV",
                    "7p+IxavEk8O6x5zElXc3ckhuTVNEWk1XcnhJTnpaWFJXYVdSbGIxQmhjbUZ0YzJURnE4U0RZV1RFZ3c9PcO6x5zElcO5YsSV");
            extension.invokeMiscMethod(StringDecoder.decode(unwrap("")), data);
        }
        marker();
    }

    public final void setFullscreen(boolean fullscreen) {
        // A bar is only toggled when AppConfig shows it, so leaving fullscreen cannot reveal a bar
        // that onCreate set to GONE.
        if (AppConfig.showTopBar) {
            findViewById(R.id.zr_5).setVisibility((fullscreen) ? View.GONE : View.VISIBLE);
        }
        if (AppConfig.showBottomBar) {
            findViewById(R.id.rozn).setVisibility((fullscreen) ? View.GONE : View.VISIBLE);
        }
        // The progress bar view v6t7 is toggled without a config check, hiding it in fullscreen
        // and showing it again afterwards.
        findViewById(R.id.v6t7).setVisibility((fullscreen) ? View.GONE : View.VISIBLE);
        // setFlags uses FLAG_FULLSCREEN as the mask, so passing 0 clears the flag. The same call
        // therefore both enters and leaves fullscreen.
        int flags_activity = (fullscreen) ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0;
        activity.getWindow().setFlags(flags_activity, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        marker();
    }

    public final void updateNavButtons() {
        // Each arrow is dimmed to alpha 120 out of 255 when the active engine cannot move in that
        // direction, and set back to 255 when it can. Only the engine matching currentWebView is
        // asked.
        if(currentWebView instanceof BaseWebView){
            if (x5WebView.canGoBack()) {
                backButton.setAlpha(255);
            } else {
                backButton.setAlpha(120);
            }
            if (!x5WebView.canGoForward()) {
                forwardButton.setAlpha(120);
            } else {
                forwardButton.setAlpha(255);
            }
        } else {
            if (systemWebView.canGoBack()) {
                backButton.setAlpha(255);
            } else {
                backButton.setAlpha(120);
            }
            if (!systemWebView.canGoForward()) {
                forwardButton.setAlpha(120);
            } else {
                forwardButton.setAlpha(255);
            }
        }
        marker();
    }

    public final boolean checkStoragePermission() {
        // Reset first so an earlier grant does not carry over. Whenever a dialog is shown the
        // method returns false, and the user's answer only reaches permissionGranted later through
        // the dialog listeners or onRequestPermissionsResult.
        permissionGranted = false;
        // From API 30 the check is all-files access through Environment.isExternalStorageManager
        // rather than a runtime permission. The dialog offers a negative action, code 1, and a
        // positive action, code 0, both handled by ActionClickListener.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                permissionGranted = true;
            } else {
                // An open dialog is closed before a new one is built, so repeated calls never
                // stack dialogs.
                if (permissionDialog != null) {
                    permissionDialog.close();
                    permissionDialog = null;
                }
                DialogBuilder builder = new DialogBuilder(this);
                DialogParams params = builder.params;
                params.title = params.context.getText(R.string.rb87);
                params.message = params.context.getText(R.string.msoy);
                params.negativeButtonText = params.context.getText(R.string.cika);
                params.negativeButtonListener = new ActionClickListener(this, 1);
                builder.setPositiveListener(new ActionClickListener(this, 0));
                permissionDialog = builder.create();
                permissionDialog.show();
            }
        } else if (Build.VERSION.SDK_INT <= 23) {
            // At API 23 and below access is reported as granted without any check.
            permissionGranted = true;
        } else {
            marker();
            Executors.defaultThreadFactory();
            // For APIs 24 to 29, one runtime permission is checked. Its dialog has only a positive
            // action, code 2.
            if (PermissionHelper.checkPermission(this, StringDecoder.decode(unwrap(""))) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            } else {
                if (permissionDialog != null) {
                    permissionDialog.close();
                    permissionDialog = null;
                }
                DialogBuilder builder = new DialogBuilder(this);
                DialogParams params = builder.params;
                params.title = params.context.getText(R.string.rb87);
                params.message = params.context.getText(R.string.msoy);
                builder.setPositiveListener(new ActionClickListener(this, 2));
                permissionDialog = builder.create();
                permissionDialog.show();
            }
        }
        return permissionGranted;

    }

    public final void requestPermissions() {
        marker();
        noop("", "");

        // The UMConfigure SDK is initialised only when AppConfig supplies a non-empty key.
        if (!AppConfig.umengKey.equals("")) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }

        // Runtime prompting happens only when enabled in config and above API 21. Otherwise
        // nothing is requested here.
        if (AppConfig.requestPermissionsOnStart && Build.VERSION.SDK_INT > 21) {
            marker();
            noop(",", ",");
            // permissionFlags must split into exactly four entries, one per permission group, or
            // no request is made. Boolean.parseBoolean accepts only "true" in any case. For
            // example "true,false,false,true" enables groups one and four, but "true,
            // true,false,false" enables only group one, because " true" with a leading space
            // parses as false.
            String[] flags = AppConfig.permissionFlags.split(",");
            List<String> permissions = new ArrayList<>();
            boolean needsRequest;
            if (flags.length == 4) {
                boolean firstGroup = Boolean.parseBoolean(flags[0]);
                boolean secondGroup = Boolean.parseBoolean(flags[1]);
                boolean thirdGroup = Boolean.parseBoolean(flags[2]);
                boolean fourthGroup = Boolean.parseBoolean(flags[3]);
                if (firstGroup) {
                    marker();
                    noop("ZseYxIHDusecxJV3N3pIbk1TRlpNV3J4SU5oYm1SeWIybGtMbkJsY20xcGMzTnBiMjR1VWtWQlJGOUZXRlJGVWs1QlRGOVRWRTlTUVVkRlpNV3J4SU5oeDVqRWhRPT3DusecxJVkY8SD",
                            "ZseYxIHDusecxJV3N3pIbk1TRlpNV3J4SU5oYm1SeWIybGtMbkJsY20xcGMzTnBiMjR1VWtWQlJGOUZXRlJGVWs1QlRGOVRWRTlTUVVkRlpNV3J4SU5oeDVqRWhRPT3DusecxJVkY8SD");
                    String first = StringDecoder.decode(unwrap(""));
                    int firstResult = PermissionHelper.checkPermission(this, first);
                    marker();
                    ViewConfiguration.getLongPressTimeout();
                    String second = StringDecoder.decode(unwrap(""));
                    // Group one contributes two permissions. The request becomes necessary if
                    // either of them is missing, and both are added to the list whatever their
                    // current state.
                    needsRequest = firstResult != PackageManager.PERMISSION_GRANTED
                            || PermissionHelper.checkPermission(this, second) != PackageManager.PERMISSION_GRANTED;
                    permissions.add(first);
                    permissions.add(second);
                } else {
                    needsRequest = false;
                }
                if (secondGroup) {
                    marker();
                    noop("x5TDvMSFw7rHnMSVdzdydW40akVpV1RGcThTRFlXNWtjbTlwWkM1d1pYSnRhWE56YVc5dUxrTkJUVVZTUVdURnE4U0RZbUxFaVE9PcO6x5zElcO5w7rEhw==",
                            "x5TDvMSFw7rHnMSVdzdydW40akVpV1RGcThTRFlXNWtjbTlwWkM1d1pYSnRhWE56YVc5dUxrTkJUVVZTUVdURnE4U0RZbUxFaVE9PcO6x5zElcO5w7rEhw==");
                    String permission = StringDecoder.decode(unwrap(""));
                    // needsRequest stays true once any earlier group found a missing permission.
                    // Each later group can only turn it on, never off.
                    needsRequest = needsRequest
                            || PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
                    permissions.add(permission);
                }
                if (thirdGroup) {
                    marker();
                    SystemClock.elapsedRealtime();
                    String permission = StringDecoder.decode(unwrap(""));
                    needsRequest = needsRequest
                            || PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
                    permissions.add(permission);
                }
                if (fourthGroup) {
                    marker();
                    noop("ZWbEicO6x5zElXg1aGl4STFreGF2RWcyRnVaSEp2YVdRdWNHVnliV2x6YzJsdmJpNUJRME5GVTFOZlJrbE9SVjlNVDBOQlZFbFBUbVRGcThTRFpNTzV4STA9w7rHnMSVx5hkxIs=",
                            "ZWbEicO6x5zElXg1aGl4STFreGF2RWcyRnVaSEp2YVdRdWNHVnliV2x6YzJsdmJpNUJRME5GVTFOZlJrbE9SVjlNVDBOQlZFbFBUbVRGcThTRFpNTzV4STA9w7rHnMSVx5hkxIs=");
                    String first = StringDecoder.decode(unwrap(""));
                    marker();
                    noop("x5phxIvDusecxJV3N3BpeEk5a3hhdkVnMkZ1WkhKdmFXUXVjR1Z5YldsemMybHZiaTVCUTBORlUxTmZRMDlCVWxORlgweFBRMEZVU1U5T1pNV3J4SU5pWWNTUMO6x5zElcO8ZsSN",
                            "x5phxIvDusecxJV3N3BpeEk5a3hhdkVnMkZ1WkhKdmFXUXVjR1Z5YldsemMybHZiaTVCUTBORlUxTmZRMDlCVWxORlgweFBRMEZVU1U5T1pNV3J4SU5pWWNTUMO6x5zElcO8ZsSN");
                    String second = StringDecoder.decode(unwrap(""));
                    // In group four both names are checked, and they are added in the order second
                    // then first. The request array therefore lists them in that order.
                    needsRequest = needsRequest
                            || PermissionHelper.checkPermission(this, second) != PackageManager.PERMISSION_GRANTED
                            || PermissionHelper.checkPermission(this, first) != PackageManager.PERMISSION_GRANTED;
                    permissions.add(second);
                    permissions.add(first);
                }
            } else {
                needsRequest = false;
            }
            // When anything is missing, every collected permission is requested in one call,
            // including ones already granted. If all are granted, no prompt appears.
            if (needsRequest) {
                PermissionHelper.requestPermissions(this, permissions.toArray(new String[0]));
            }
        }
        marker();
    }

    public final void initProgressBar(){
        progressBar = (ProgressBar) findViewById(R.id.v6t7);
        // A maximum of 100 lets loading progress be set directly as a percentage.
        progressBar.setMax(100);
        try {
            // If the custom drawable cannot be loaded, the exception is swallowed and the bar
            // keeps its default drawable.
            Drawable drawable = getResources().getDrawable(R.drawable.m6pj);
            progressBar.setProgressDrawable(drawable);
        } catch (Exception e) {
        }
        marker();
    }

    // 文件选择结果处理
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 with a pending callback for the active engine is handled. Any
        // other combination leaves every callback untouched.
        if (currentWebView instanceof BaseWebView) {
            // x5内核
            if (requestCode != 10000 || x5FilePathCallback == null) {
                marker();
                return;
            }
            Uri[] arrayResult = null;
            // A cancelled pick or a missing Intent leaves the result null, which the callback
            // receives as "no files".
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A ClipData item list, as from multi-select, takes priority. Picking three files
                // yields an array of three Uris, and in that case the single data string is
                // ignored.
                if (clipData != null) {
                    arrayResult = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        arrayResult[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // Without ClipData, the single data string becomes a one-element array.
                if (clipData == null && dataString != null) {
                    arrayResult = new Uri[]{Uri.parse(dataString)};
                }
            }
            // The callback is answered once and then dropped, so a later result cannot be
            // delivered to a request that is already finished.
            x5FilePathCallback.onReceiveValue(arrayResult);
            x5FilePathCallback = null;
        } else if (requestCode == 10000 && filePathCallback != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                if (clipData == null && dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
        marker();
    }

    public final void handleExit(){
        // Without confirmExit, back works as a double press. A press at t=0 shows the toast and
        // records the time. A second press at t=1500 ms is within 2000 ms, so the activity
        // finishes and the process exits. A second press at t=2500 ms only shows the toast again.
        if(!AppConfig.confirmExit){
            if(System.currentTimeMillis() - lastBackPressTime > 2000L){
                Toast.makeText(getApplicationContext(), getString(R.string.gcqn), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }else{
                this.finish();
                // System.exit(0) ends the whole process right after finish, not just this
                // activity.
                System.exit(0);
            }
            marker();
            return;
        }
        // With confirmExit set, a MessageDialog asks first. Confirm goes to ActionClickListener
        // code 5 and cancel to code 4, and those listeners decide what happens next.
        final MessageDialog dialog = new MessageDialog(this);
        dialog.message = activity.getString(R.string.rb87);
        dialog.htmlMessage = getString(R.string.addp);
        dialog.rightButtonText = activity.getString(R.string.wnlz);
        dialog.confirmListener = new ActionClickListener(this, 5);

        dialog.leftButtonText = getString(R.string.m5wm);
        dialog.cancelListener = new ActionClickListener(this, 4);
        dialog.show();
        marker();
    }

    public final void setAddressText(String url) {
        // The text box is updated before any load, so it shows the given url even when no rule
        // below matches.
        addressEdit.setText(url);
        marker();
        // Up to four substrings from StringDecoder.decode are tried in order. The first one the
        // url contains loads its own decoded address, and later tests are skipped. When none
        // match, nothing is loaded.
        if(url.contains(StringDecoder.decode(unwrap("")))) {
            marker();
            SystemClock.elapsedRealtime();
            loadUrl(StringDecoder.decode(unwrap("")));
        } else {
            marker();
            ViewConfiguration.getLongPressTimeout();
            if(url.contains(StringDecoder.decode(unwrap("")))) {
                marker();
                SystemClock.elapsedRealtime();
                loadUrl(StringDecoder.decode(unwrap("")));
            } else {
                marker();
                noop("w7rDucSTw7rHnMSVeDVqSG1NU0RaTVdyeElNME1EUWdMU0RtaWI3a3VJM2xpTERtbG9ma3U3Ym1pSmJubTY3bHZaWGpnSUpreGF2RWcrNmZpTzZmaU1TRMO6x5zElWTun4jElQ==",
                        "w7rDucSTw7rHnMSVeDVqSG1NU0RaTVdyeElNME1EUWdMU0RtaWI3a3VJM2xpTERtbG9ma3U3Ym1pSmJubTY3bHZaWGpnSUpreGF2RWcrNmZpTzZmaU1TRMO6x5zElWTun4jElQ==");
                if(url.contains(StringDecoder.decode(unwrap("")))) {
                    marker();
                    SystemClock.elapsedRealtime();
                    loadUrl(StringDecoder.decode(unwrap("")));
                }
                else{
                    marker();
                    ViewConfiguration.getLongPressTimeout();
                    if(url.contains(StringDecoder.decode(unwrap("")))){
                        marker();
                        SystemClock.elapsedRealtime();
                        loadUrl(StringDecoder.decode(unwrap("")));
                    }
                }
            }
        }
        marker();
    }

    public final void loadHomeUrl() {
        // AppConfig.homeUrl may hold several addresses separated by commas, and one is picked at
        // random. For "a,b,c", split gives three entries and nextInt(3) returns 0, 1 or 2. A
        // trailing comma, as in "a,b,", gives only two entries, because split drops trailing empty
        // strings.
        String homeUrl = this.currentUrl = AppConfig.homeUrl;
        marker();
        Thread.currentThread();
        if (homeUrl.contains(",")) {
            String[] urls = this.currentUrl.split(",");
            this.currentUrl = urls[(new Random()).nextInt(urls.length)];
        }
        StringBuilder builder = new StringBuilder().append(this.currentUrl);
        String url = this.currentUrl;
        marker();
        ViewConfiguration.getLongPressTimeout();
        // The parameter is joined with "&" when the chosen address already has a query string and
        // with "?" otherwise. "page?x=1" becomes "page?x=1&..." and "page" becomes "page?...".
        String separator = "?";
        if (url.contains("?")) {
            marker();
            Executors.defaultThreadFactory();
            separator = "&";
        }
        builder.append(separator);
        marker();
        noop("x5run4jEi8O6x5zElVlXVEVqMlRGcThTRGIyRnBaRDFreGF2RWcyYkZxOFNQw7rHnMSVx5rHnMSN",
                "x5run4jEi8O6x5zElVlXVEVqMlRGcThTRGIyRnBaRDFreGF2RWcyYkZxOFNQw7rHnMSVx5rHnMSN");
        builder.append(StringDecoder.decode(unwrap("")));
        ContentResolver contentResolver = getContentResolver();
        marker();
        noop("w7rHmsSNw7rHnMSVdzdsanhKRmt4YXZFZzJGdVpISnZhV1JmYVdSa3hhdkVnMkxIbHNTUsO6x5zElceYxavEjw==",
                "w7rHmsSNw7rHnMSVdzdsanhKRmt4YXZFZzJGdVpISnZhV1JmYVdSa3hhdkVnMkxIbHNTUsO6x5zElceYxavEjw==");
        // The identifier text joins a Settings.Secure value (read under a decoded key), the
        // package name and Build.SERIAL. A null setting becomes the text "null" through string
        // concatenation.
        String uid = Settings.Secure.getString(contentResolver,
                StringDecoder.decode(unwrap("")))
                + getPackageName() + Build.SERIAL;

        try {
            marker();
            Looper.getMainLooper();
            SystemClock.uptimeMillis();
            // The MD5 digest is turned into lowercase hex, two digits per byte. Byte 0x0A gives
            // val 10, below 16, so a leading zero makes "0a". Byte 0xF3 is -13 as a signed byte,
            // -13 & 0xff is 243, and that gives "f3". The first 10 characters cover the first five
            // bytes.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Hash = md5.digest(uid.getBytes());
            StringBuffer hexValue = new StringBuffer();
            for (byte md5HashByte : md5Hash) {
                int val = md5HashByte & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            uid = hexValue.toString().substring(0, 10);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        this.currentUrl = builder.append(uid).toString();

        webViewContainer.setVisibility(View.VISIBLE);

        // A deep link from the launching intent takes precedence. currentUrl still holds the built
        // home address, so it stays available even when pageUrl is the one loaded.
        loadUrl((pageUrl == null) ? currentUrl : pageUrl.toString());

        // The start page is hidden only after the load has been issued, and the web view container
        // is made visible before it.
        startPageLayout.setVisibility(View.GONE);
        marker();

    }

    /**
     * Delivered on the main thread. Event type 33221 carries a URL string in data and loads it.
     * Type 332341 starts a CountdownTimerTask with 1500 and 500 ms arguments and mode 1. The two
     * tests are independent, so a single event triggers at most one of them.
     */
    @Subscriber(threadMode = ThreadMode.MAIN)
    public void message(AnalyticsEvent event) {
        if (event.type == 33221) {
            loadUrl((String) event.data);
        }
        if (event.type == 332341) {
            new CountdownTimerTask(WebViewActivity.this, 1500L, 500L, 1).start();
        }
        marker();
    }

    public final void showFileChooserDialog() {
        // The language is applied before the labels are read, so the three choices come from the
        // resources of the selected locale.
        AppConfig.applyLanguage(this);
        String[] sources = {
            getString(R.string.zhvj),
            getString(R.string.ezx8),
            getString(R.string.usoj)
        };

        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = builder.params;
        params.items = sources;
        // A tap on an item goes to ActionClickListener code 3 with the item's index. Dismissing
        // the dialog goes to CancelListener instead, so some pending upload still gets an outcome
        // when the user backs out.
        params.itemsListener = new ActionClickListener(this, 3);
        params.onCancelListener = new CancelListener(this);
        DialogHandle dialog = builder.create();
        dialog.show();
        marker();
    }


    // 打开外部链接
    public static void openExternalUrl(WebViewActivity activity, String urlStr) {
        try {
            // URI_INTENT_SCHEME lets intent: URIs describe a full Intent. Adding
            // CATEGORY_BROWSABLE and clearing the component and selector limits the result to
            // activities that accept browsable links, instead of any component the URI names.
            Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // When nothing resolves the parsed intent, it is replaced by a fresh Intent with the
            // raw url as data. A decoded substring test chooses which of two decoded actions that
            // Intent uses.
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                marker();
                noop("7p+IxavEjcO6x5zElTdwK0l4NXJFa1dURnE4U0RkR1ZzT21URnE4U0R4NXpEdWNTUsO6x5zElceWY8SP",
                        "7p+IxavEjcO6x5zElTdwK0l4NXJFa1dURnE4U0RkR1ZzT21URnE4U0R4NXpEdWNTUsO6x5zElceWY8SP");
                if (urlStr.contains(StringDecoder.decode(unwrap("")))) {
                    marker();
                    noop("x5xhxI/DusecxJV3N3pGcThTVFpNV3J4SU5oYm1SeWIybGtMbWx1ZEdWdWRDNWhZM1JwYjI0dVJFbEJUR1RGcThTRFpPNmZpTVNUw7rHnMSVYWXEkQ==",
                            "x5xhxI/DusecxJV3N3pGcThTVFpNV3J4SU5oYm1SeWIybGtMbWx1ZEdWdWRDNWhZM1JwYjI0dVJFbEJUR1RGcThTRFpPNmZpTVNUw7rHnMSVYWXEkQ==");
                    String action = StringDecoder.decode(unwrap(""));
                    intent = new Intent(action);
                    intent.setData(Uri.parse(urlStr));
                } else {
                    marker();
                    noop("Ye6fiMSRw7rHnMSVeDVUSG1NU1ZaTVdyeElOaGJtUnliMmxrTG1sdWRHVnVkQzVoWTNScGIyNHVWa2xGVjJURnE4U0R4NWJ1bjRqRWdRPT3DusecxJXHmGPEkw==",
                            "Ye6fiMSRw7rHnMSVeDVUSG1NU1ZaTVdyeElOaGJtUnliMmxrTG1sdWRHVnVkQzVoWTNScGIyNHVWa2xGVjJURnE4U0R4NWJ1bjRqRWdRPT3DusecxJXHmGPEkw==");
                    String action = StringDecoder.decode(unwrap(""));
                    Uri uri = Uri.parse(urlStr);
                    intent = new Intent(action, uri);
                }
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            marker();
            Calendar.getInstance();
            Log.e("==", e.getMessage());
        }
        marker();
    }

    public static void openInOtherBrowser(WebViewActivity activity, String urlStr) {
        PackageManager pm = activity.getPackageManager();
        marker();
        noop("ZcO6xJPDusecxJVZY2VZeElOa3hhdkVnMkZ1WkhKdmFXUXVhVzUwWlc1MExtRmpkR2x2Ymk1TlFVbE9aTVdyeElQRHZNZWN4SU09w7rHnMSVw7zDusSV",
                "ZcO6xJPDusecxJVZY2VZeElOa3hhdkVnMkZ1WkhKdmFXUXVhVzUwWlc1MExtRmpkR2x2Ymk1TlFVbE9aTVdyeElQRHZNZWN4SU09w7rHnMSVw7zDusSV");
        String mainAction = StringDecoder.decode(unwrap(""));
        Intent browserIntent = new Intent(mainAction, null);
        marker();
        Thread.yield();
        browserIntent.addCategory(StringDecoder.decode(unwrap("")));
        // Activities are matched for a decoded action plus a decoded category. MATCH_DEFAULT_ONLY
        // keeps only those that accept the default category.
        List<ResolveInfo> appList = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        marker();
        Thread.currentThread();
        String viewAction = StringDecoder.decode(unwrap(""));
        if (appList != null && appList.size() > 0) {
            for (ResolveInfo ri : appList) {
                // 获取应用名称
                CharSequence label = pm.getApplicationLabel(ri.activityInfo.applicationInfo);
                // Locale.ROOT keeps lowercasing independent of the device language, so label
                // matching behaves the same under locales with special case rules.
                String appLabel = label.toString().toLowerCase(Locale.ROOT);

                marker();
                Thread.currentThread();
                // The first app whose lowercase label contains any of three decoded substrings is
                // launched explicitly by package and class, and the method returns. Apps with no
                // match are skipped.
                if (!appLabel.contains(StringDecoder.decode(unwrap("")))) {
                    marker();
                    VelocityTracker.obtain();
                    if (!appLabel.contains(StringDecoder.decode(unwrap("")))) {
                        marker();
                        Looper.getMainLooper();
                        if (!appLabel.contains(StringDecoder.decode(unwrap("")))) {
                            continue;
                        }
                    }
                }
                Intent browserViewIntent = new Intent();
                browserViewIntent.setAction(viewAction);
                browserViewIntent.setData(Uri.parse(urlStr));
                browserViewIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                activity.startActivity(browserViewIntent);
                marker();
                return;
            }
        }
        // 找不到就弹出选择器
        Intent browserViewIntent = new Intent();
        browserViewIntent.setAction(viewAction);
        browserViewIntent.setData(Uri.parse(urlStr));
        if (browserViewIntent.resolveActivity(activity.getPackageManager()) != null) {
            browserViewIntent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(browserViewIntent, activity.getString(R.string.z2a6)));
        }
        marker();
    }

    public final void loadUrl(String url) {
        try {
            ViewGroup container = this.currentWebView;
            // Until a web view has been attached, load requests are dropped rather than queued.
            if(container == null) {
                marker();
                return;
            }
            if(container instanceof BaseWebView){
                x5WebView.loadUrl(url);
            }else{
                systemWebView.loadUrl(url);
            }
            // 设置焦点
            this.currentWebView.requestFocus();
        } catch (Exception e) {
        }
        marker();
    }

    public static boolean isSafeUrl(WebViewActivity activity, String url) {
        marker();
        noop("x5bHmsSFw7rHnMSVWXU2ZmlNU0paTVdyeElOb2RIUndPaTh2Wk1XcnhJUER1c1dyeElrPcO6x5zElceYw7nEhw==",
                "x5bHmsSFw7rHnMSVWXU2ZmlNU0paTVdyeElOb2RIUndPaTh2Wk1XcnhJUER1c1dyeElrPcO6x5zElceYw7nEhw==");
        // Returns true as soon as the url starts with one of four decoded prefixes, tried in
        // order, and false only when none match. A null url throws NullPointerException at the
        // first test.
        if (!url.startsWith(StringDecoder.decode(unwrap("")))) {
            marker();
            Thread.currentThread();
            if (!url.startsWith(StringDecoder.decode(unwrap("")))) {
                marker();
                ViewConfiguration.getPressedStateDuration();
                if (!url.startsWith(StringDecoder.decode(unwrap("")))) {
                    marker();
                    noop("ZsO6xIvDusecxJV3N2xoeEk5a3hhdkVnMlpwYkdVNkx5OWt4YXZFZzJObHhJOD3DusecxJXHmGLEjQ==",
                            "ZsO6xIvDusecxJV3N2xoeEk5a3hhdkVnMlpwYkdVNkx5OWt4YXZFZzJObHhJOD3DusecxJXHmGLEjQ==");
                    if (!url.startsWith(StringDecoder.decode(unwrap("")))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // 链接的主机与白名单某一项相同，或是它的子域名
    public static boolean isWhitelisted(String whitelist, String url) {
        // String.valueOf turns a missing host, such as a url with no scheme, into "null", which
        // only an entry of "null" could match. With entry "site.org", host "m.site.org" matches
        // through the ".site.org" suffix. "othersite.org" does not match, because the suffix check
        // needs the leading dot.
        String urlHost = String.valueOf(Uri.parse(url).getHost()).toLowerCase();
        for (String pattern : whitelist.split(",")) {
            String entry = pattern.toLowerCase();
            // Empty entries, as from "a,,b" or a trailing comma, are skipped so they cannot match
            // every host through endsWith(".").
            if (!entry.isEmpty() && (urlHost.equals(entry) || urlHost.endsWith("." + entry))) {
                return true;
            }
        }
        return false;
    }

    public final boolean handleDownload(Activity activity, String url) {
        // When downloads are disabled in config, a toast explains it and false tells the caller
        // the url was not taken.
        if (!AppConfig.downloadEnabled) {
            StringTable.showToast(activity, activity.getString(R.string.wh4n));
            return false;
        }
        marker();
        VelocityTracker.obtain();

        // Urls with the first decoded prefix are never fetched over HTTP. A toast is shown and
        // true is returned whether or not a script is posted.
        if (url.startsWith(StringDecoder.decode(unwrap("")))) {
            StringTable.showToast(this, activity.getString(R.string.vh78));
            marker();
            Looper.getMainLooper();
            if (url.startsWith(StringDecoder.decode(unwrap("")))) {
                marker();
                noop("ZsecxJHDusecxJV3N3JIbE1TVlpNV3J4SU1nWm5WdVkzUnBiMjRnWjJWMFJHNWhiV1VvY3lsN0lDQWdJQ0FnZG1GeUlHRTlaRzlqZFcxbGJuUXVaMlYwUld4bGJXVnVkSE5DZVZSaFowNWhiV1VvWENkaFhDY3BPeUFnSUhaaGNpQm9QVnduWENjN0lDQWdabTl5S0d4bGRDQnBQVEE3YVR4aExteGxibWQwYUR0cEt5c3BleUFnSUNCamIyNXpiMnhsTG14dlp5aGhXMmxkTG1oeVpXWXBPeUFnSUNCcFppaGhXMmxkTG1oeVpXWTlQVDF6S1hzZ0lDQWdJQ0FnSUNCb1BXRmJhVjB1Wkc5M2JteHZZV1E3SUNBZ0lDQnBQV0V1YkdWdVozUm9PeUFnSUNCOUlDQWdmU0FnSUdOdmJuTnZiR1V1Ykc5bktHZ3BPeUFnSUhKbGRIVnliaUJvT3lBZ2ZTQWdkbUZ5SUhKbGNYVmxjM1FnUFNCdVpYY2dXRTFNU0hSMGNGSmxjWFZsYzNRb0tUc2dJQ0FnSUNBZ0lISmxjWFZsYzNRdWIzQmxiaWhjSjBkRlZGd25MQ0JjSjJURnE4U0R4YXZIbk1TQsO6x5zElWLFq8ST",
                        "ZsecxJHDusecxJV3N3JIbE1TVlpNV3J4SU1nWm5WdVkzUnBiMjRnWjJWMFJHNWhiV1VvY3lsN0lDQWdJQ0FnZG1GeUlHRTlaRzlqZFcxbGJuUXVaMlYwUld4bGJXVnVkSE5DZVZSaFowNWhiV1VvWENkaFhDY3BPeUFnSUhaaGNpQm9QVnduWENjN0lDQWdabTl5S0d4bGRDQnBQVEE3YVR4aExteGxibWQwYUR0cEt5c3BleUFnSUNCamIyNXpiMnhsTG14dlp5aGhXMmxkTG1oeVpXWXBPeUFnSUNCcFppaGhXMmxkTG1oeVpXWTlQVDF6S1hzZ0lDQWdJQ0FnSUNCb1BXRmJhVjB1Wkc5M2JteHZZV1E3SUNBZ0lDQnBQV0V1YkdWdVozUm9PeUFnSUNCOUlDQWdmU0FnSUdOdmJuTnZiR1V1Ykc5bktHZ3BPeUFnSUhKbGRIVnliaUJvT3lBZ2ZTQWdkbUZ5SUhKbGNYVmxjM1FnUFNCdVpYY2dXRTFNU0hSMGNGSmxjWFZsYzNRb0tUc2dJQ0FnSUNBZ0lISmxjWFZsYzNRdWIzQmxiaWhjSjBkRlZGd25MQ0JjSjJURnE4U0R4YXZIbk1TQsO6x5zElWLFq8ST");
                // For urls that also have the second decoded prefix, a script is built around the
                // url twice. escapeJsString keeps the url inside its string literals. The script,
                // behind a decoded scheme prefix, is posted to the web view through
                // DispatchRunnable code 7 so it runs on the view's thread.
                StringBuilder sb1 = new StringBuilder(StringDecoder.decode(unwrap("")));
                sb1.append(escapeJsString(url));
                marker();
                noop("x5ZmxJPDusecxJV4NXBpeElOa3hhdkVnMXduTENCMGNuVmxLVHNnSUNBZ0lDQWdJSEpsY1hWbGMzUXVjMlYwVW1WeGRXVnpkRWhsWVdSbGNpaGNKME52Ym5SbGJuUXRkSGx3WlZ3bkxDQmNKM1JsZUhRdmNHeGhhVzVjSnlrN0lDQWdJQ0FnSUNCeVpYRjFaWE4wTG5KbGMzQnZibk5sVkhsd1pTQTlJRnduWW14dllsd25PeUFnSUNBZ0lDQWdjbVZ4ZFdWemRDNXZibXh2WVdRZ1BTQm1kVzVqZEdsdmJpQW9aU2tnZXlBZ0lDQWdJQ0FnSUNBZ0lHbG1JQ2gwYUdsekxuTjBZWFIxY3lBOVBUMGdNakF3S1NCN0lDQWdJQ0FnSUNBZ0lDQWdJQ0FnSUhaaGNpQmliRzlpUm1sc1pTQTlJSFJvYVhNdWNtVnpjRzl1YzJVN0lDQWdJQ0FnSUNBZ0lDQWdJQ0FnSUhaaGNpQnlaV0ZrWlhJZ1BTQnVaWGNnUm1sc1pWSmxZV1JsY2lncE95QWdJQ0FnSUNBZ0lDQWdJQ0FnSUNCeVpXRmtaWEl1Y21WaFpFRnpSR0YwWVZWU1RDaGliRzlpUm1sc1pTazdJQ0FnSUNBZ0lDQWdJQ0FnSUNBZ0lISmxZV1JsY2k1dmJteHZZV1JsYm1RZ1BTQm1kVzVqZEdsdmJpZ3BJSHNnSUNBZ0lDQWdJQ0FnSUNBZ0lDQWdkbUZ5SUdKaGMyVTJOR1JoZEdFZ1BTQnlaV0ZrWlhJdWNtVnpkV3gwT3lBZ0lDQWdJQ0FnSUNBZ0lDQWdJQ0IzYVc1a2IzY3VhbUYyWVY5dlltb3VaRzkzYmloaVlYTmxOalJrWVhSaExHZGxkRVJ1WVcxbEtGd25aTVdyeElQSG1tSEVndz09w7rHnMSVYsecxJU=",
                        "x5ZmxJPDusecxJV4NXBpeElOa3hhdkVnMXduTENCMGNuVmxLVHNnSUNBZ0lDQWdJSEpsY1hWbGMzUXVjMlYwVW1WeGRXVnpkRWhsWVdSbGNpaGNKME52Ym5SbGJuUXRkSGx3WlZ3bkxDQmNKM1JsZUhRdmNHeGhhVzVjSnlrN0lDQWdJQ0FnSUNCeVpYRjFaWE4wTG5KbGMzQnZibk5sVkhsd1pTQTlJRnduWW14dllsd25PeUFnSUNBZ0lDQWdjbVZ4ZFdWemRDNXZibXh2WVdRZ1BTQm1kVzVqZEdsdmJpQW9aU2tnZXlBZ0lDQWdJQ0FnSUNBZ0lHbG1JQ2gwYUdsekxuTjBZWFIxY3lBOVBUMGdNakF3S1NCN0lDQWdJQ0FnSUNBZ0lDQWdJQ0FnSUhaaGNpQmliRzlpUm1sc1pTQTlJSFJvYVhNdWNtVnpjRzl1YzJVN0lDQWdJQ0FnSUNBZ0lDQWdJQ0FnSUhaaGNpQnlaV0ZrWlhJZ1BTQnVaWGNnUm1sc1pWSmxZV1JsY2lncE95QWdJQ0FnSUNBZ0lDQWdJQ0FnSUNCeVpXRmtaWEl1Y21WaFpFRnpSR0YwWVZWU1RDaGliRzlpUm1sc1pTazdJQ0FnSUNBZ0lDQWdJQ0FnSUNBZ0lISmxZV1JsY2k1dmJteHZZV1JsYm1RZ1BTQm1kVzVqZEdsdmJpZ3BJSHNnSUNBZ0lDQWdJQ0FnSUNBZ0lDQWdkbUZ5SUdKaGMyVTJOR1JoZEdFZ1BTQnlaV0ZrWlhJdWNtVnpkV3gwT3lBZ0lDQWdJQ0FnSUNBZ0lDQWdJQ0IzYVc1a2IzY3VhbUYyWVY5dlltb3VaRzkzYmloaVlYTmxOalJrWVhSaExHZGxkRVJ1WVcxbEtGd25aTVdyeElQSG1tSEVndz09w7rHnMSVYsecxJU=");
                sb1.append(StringDecoder.decode(unwrap("")));
                sb1.append(escapeJsString(url));
                marker();
                sb1.append(StringDecoder.decode(unwrap("")));
                String script = sb1.toString();
                marker();
                VelocityTracker.obtain();
                String scheme = StringDecoder.decode(unwrap(""));
                String js = new StringBuilder(scheme).append(script).toString();
                currentWebView.post(new DispatchRunnable(this, 7, js));
            }
            return true;
        }
        try {
            URL downloadUrl = new URL(url);
            // The header probe does network I/O on the calling thread. On the main thread
            // Android's default strict mode raises NetworkOnMainThreadException, which the catch
            // below turns into false. Callers therefore need to be on a background thread.
            HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();
            marker();
            noop("GET", "GET");
            urlConnection.setRequestMethod("GET");
            // getHeaderFields sends the GET request and waits for the response headers. The body
            // is never read before disconnect.
            Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
            marker();
            noop("x5zDucSFw7rHnMSVeDV4aHhJbGt4YXZFZzBOdmJuUmxiblF0Vkhsd1pXVEZxOFNEeDV6SG1zU0rDusecxJVkx5TEhw==",
                    "x5zDucSFw7rHnMSVeDV4aHhJbGt4YXZFZzBOdmJuUmxiblF0Vkhsd1pXVEZxOFNEeDV6SG1zU0rDusecxJVkx5TEhw==");
            List<String> headerValues = headerFields.get(StringDecoder.decode(unwrap("")));
            // Without the required header the url is refused and the connection released.
            if (headerValues == null) {
                urlConnection.disconnect();
                return false;
            }
            // List.toString renders the values as "[v1, v2]". Both the substring test below and
            // storeFileName see that bracketed text, so a single value x arrives as "[x]".
            String headerContentText = headerValues.toString();
            marker();
            noop("x5jFq8SHw7rHnMSVdzduRHVzU0xaTVdyeElOMFpYaDBMMmgwYld4a3hhdkVnOE81WThTTMO6x5zElWPHnMSJ",
                    "x5jFq8SHw7rHnMSVdzduRHVzU0xaTVdyeElOMFpYaDBMMmgwYld4a3hhdkVnOE81WThTTMO6x5zElWPHnMSJ");
            // A header value containing the decoded substring means the response is not a
            // download, so false lets the caller treat it as a normal page.
            if (headerContentText.contains(StringDecoder.decode(unwrap("")))) {
                urlConnection.disconnect();
                return false;
            }
            marker();
            System.currentTimeMillis();
            List<String> otherHeaderValues = headerFields.get(StringDecoder.decode(unwrap("")));
            // A second header, when present, is recorded with the url so a later step can look it
            // up.
            if (null != otherHeaderValues) {
                StringTable.storeFileName(url, otherHeaderValues.toString());
            }
            urlConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // 在主线程中执行下载任务
        RunnableTask downloadTask = new RunnableTask(this, activity, url, 3);
        if (StartupApplication.mainThreadId == android.os.Process.myTid()) {
            downloadTask.run();
        } else {
            StartupApplication.mainHandler.post(downloadTask);
        }
        return true;
    }

    // 解码 Base64 文本，取出分隔符之间的内容并还原转义字符；失败时返回原文
    public static String unwrap(String encoded) {
        String body;
        try {
            Runtime.getRuntime();
            // Flag 0 is Base64.DEFAULT. The bytes are read as text in the platform default
            // charset.
            byte[] bytes = Base64.decode(encoded, 0);
            Looper.getMainLooper();
            String decoded = new String(bytes);
            marker();
            noop("\u00fa\u01dc\u0115", "\u00fa\u01dc\u0115");
            // Only the piece after the first delimiter is kept, and anything after a second
            // delimiter is dropped. Input that is not Base64, or decoded text with no delimiter
            // (where index 1 does not exist), ends in the catch and is returned unchanged.
            body = decoded.split("\u00fa\u01dc\u0115")[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }
        SystemClock.elapsedRealtime();
        marker();
        noop("\\'", "\\'");
        marker();
        Resources.getSystem();
        // Escapes are restored in order. Backslash-quote becomes a quote, backslash-n becomes a
        // newline, and the two characters backslash-r are removed rather than turned into a
        // carriage return. A body reading a\nb\r therefore comes out as a, a newline, then b.
        String withQuotes = body.replace("\\'", "'");
        TimeUnit.values();
        marker();
        noop("\\n", "\\n");
        marker();
        ViewConfiguration.getPressedStateDuration();
        String withNewlines = withQuotes.replace("\\n", "\n");
        Looper.getMainLooper();
        marker();
        Runtime.getRuntime();
        marker();
        noop("", "");
        String result = withNewlines.replace("\\r", "");
        Locale.getDefault();
        marker();
        return result;
    }

    // 将文本转义为可放入 JavaScript 字符串字面量的形式
    private static String escapeJsString(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ':' || c == '/' || c == '.' || c == '-' || c == '_') {
                out.append(c);
            } else {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    // 空操作
    public static void noop(String first, String second) {}

    // 无实际作用的占位方法
    public static String marker() {
        return "h31749mr17mmmk96cmnotwwnrlmuupzidugpacxk";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        marker();
        noop("YcO8xIXDusecxJVZOGVheElsa3hhdkVnMjl1UVdOMGFYWnBkSGxTWlhOMWJIUXNJSEpsY1hWbGMzUkRiMlJsT21URnE4U0R4NXJIbXNTSsO6x5zElWRlxIc=",
                "YcO8xIXDusecxJVZOGVheElsa3hhdkVnMjl1UVdOMGFYWnBkSGxTWlhOMWJIUXNJSEpsY1hWbGMzUkRiMlJsT21URnE4U0R4NXJIbXNTSsO6x5zElWRlxIc=");
        // The log line joins three decoded labels with the request code, result code and the
        // Intent's toString, and is written at error level under the tag "==".
        String prefix = StringDecoder.decode(unwrap(""));
        StringBuilder builder = new StringBuilder(prefix).append(requestCode);
        marker();
        SystemClock.elapsedRealtime();
        StringBuilder builder1 = builder.append(StringDecoder.decode(unwrap("")))
                .append(resultCode);
        marker();
        noop("YseaxInDusecxJV4NVJoeEkxa3hhdkVneUJrWVhSaE9tVEZxOFNEWThXcnhJMD3DusecxJXHmMeaxIs=",
                "YseaxInDusecxJV4NVJoeEkxa3hhdkVneUJrWVhSaE9tVEZxOFNEWThXcnhJMD3DusecxJXHmMeaxIs=");
        String logMessage = builder1.append(StringDecoder.decode(unwrap("")))
                .append(data).toString();
        marker();
        noop("==", "==");
        Log.e("==", logMessage);
        // A successful request 11 delivers cameraImageUri. With X5, the array callback is
        // preferred and the single-Uri callback is used only when no array callback is pending.
        // The platform engine has only the array callback.
        if (resultCode == RESULT_OK) {
            if (currentWebView instanceof BaseWebView) {
                if (requestCode != 0 && requestCode == 11) {
                    ValueCallback callbacks = this.x5FilePathCallback;
                    if (callbacks != null) {
                        callbacks.onReceiveValue(new Uri[]{cameraImageUri});
                        this.x5FilePathCallback = null;
                    } else {
                        ValueCallback single = this.x5UploadMessage;
                        if (single != null) {
                            single.onReceiveValue(cameraImageUri);
                            this.x5UploadMessage = null;
                        }
                    }
                }
            } else if (requestCode != 0 && requestCode == 11) {
                android.webkit.ValueCallback callback = this.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(new Uri[]{cameraImageUri});
                    this.filePathCallback = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancelFileCallbacks();
        }
        // Request 10000 is the file picker.
        if (requestCode == 10000) {
            if (currentWebView instanceof BaseWebView) {
                // Without any pending X5 callback there is nobody to answer, so the result is
                // dropped.
                if (this.x5UploadMessage == null && this.x5FilePathCallback == null) {
                    marker();
                    return;
                }
                // The single-Uri callback gets the Intent's data Uri on success and null
                // otherwise. An array callback is handed to handleFileChooserResult, which also
                // reads ClipData for multiple picks.
                Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (this.x5FilePathCallback == null) {
                    ValueCallback single = this.x5UploadMessage;
                    if (single != null) {
                        single.onReceiveValue(uri);
                        this.x5UploadMessage = null;
                    }
                } else {
                    handleFileChooserResult(requestCode, resultCode, data);
                }
            } else {
                if (this.filePathCallback == null) {
                    marker();
                    return;
                }
                if (data != null && resultCode == RESULT_OK) {
                    data.getData();
                }
                // The platform branch always delegates, because only the array callback exists for
                // that engine.
                if (this.filePathCallback != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                }
            }
        }
        marker();
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the active engine's page history. With no history left, or no
        // web view yet, it falls through to the exit logic in handleExit.
        ViewGroup container = this.currentWebView;
        if (container instanceof BaseWebView) {
            if (container != null && x5WebView.canGoBack()) {
                x5WebView.goBack();
            } else {
                handleExit();
            }
        } else if (container != null && systemWebView.canGoBack()) {
            systemWebView.goBack();
        } else {
            handleExit();
        }
        marker();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        marker();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before anything else because setFullscreen and handleExit read this field.
        this.activity = this;
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations. The cutout
        // adjustment applies only from API 28, where display cutout settings exist.
        if (AppConfig.fullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= 28) {
                CutoutHelper.apply(attributes);
            }
            getWindow().setAttributes(attributes);
        }
        marker();
        Thread.currentThread();
        // A configured color must be a string Color.parseColor accepts, such as #RRGGBB. Anything
        // else throws IllegalArgumentException and ends onCreate here.
        if (!"".equals(AppConfig.statusBarColor)) {
            AppSettings.setStatusBarColor(this, Color.parseColor(AppConfig.statusBarColor));
        }
        marker();
        Thread.currentThread();
        if (!"".equals(AppConfig.orientation)) {
            marker();
            noop("x5HnfTeGvovnnKR9xmBir0vUbVMQk2jXnZGB", "x5HnfTeGvovnnKR9xmBir0vUbVMQk2jXnZGB");
            // An orientation equal to the decoded value locks portrait. Any other non-empty value
            // locks landscape.
            setRequestedOrientation(unwrap("").equals(AppConfig.orientation)
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // When the launch only brought an existing task to the front, this new instance finishes
        // before any layout is set.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            marker();
            return;
        }
        Hashtable values = SettingsStore.values;
        marker();
        // The agreement flag is read from SettingsStore, with a decoded default when the key is
        // absent, and counts as accepted only when it equals a decoded literal. With the start
        // page disabled it is treated as accepted, and only an accepted state requests permissions
        // at this point.
        String acceptedKey = StringDecoder.decode(unwrap(""));
        String stored;
        if (values.containsKey(acceptedKey)) {
            stored = (String) values.get(acceptedKey);
        } else {
            marker();
            noop("YWLEj8O6x5zElWZhbHNlw7rHnMSVw7lmxJE=", "YWLEj8O6x5zElWZhbHNlw7rHnMSVw7lmxJE=");
            stored = unwrap("");
        }
        marker();
        noop("w7zHlMSRw7rHnMSVdHJ1ZcO6x5zEle6fiMWrxJM=", "w7zHlMSRw7rHnMSVdHJ1ZcO6x5zEle6fiMWrxJM=");
        boolean accepted = stored.equals(unwrap(""));
        if (!AppConfig.startPageEnabled) {
            accepted = true;
        }
        if (accepted) {
            requestPermissions();
        }
        setContentView(R.layout.reng);
        View view = getLayoutInflater().inflate(R.layout.ic8r, null);
        (menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)).setOutsideTouchable(true);
        view.findViewById(R.id.ww66).setOnClickListener(new ButtonClickListener(this, 3));
        view.findViewById(R.id.wxd1).setOnClickListener(new ButtonClickListener(this, 6));
        MessageBus bus = MessageBus.getInstance();
        boolean containsKey;
        // The subscription map is read under the bus lock, and registration is skipped when this
        // instance is already listed. Without this, register would be called twice for the same
        // instance.
        synchronized (bus) {
            containsKey = bus.subscriptions.containsKey(this);
        }
        if (!containsKey) {
            MessageBus.getInstance().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A launch with no data makes getData() null, and the generic catch leaves pageUrl
                // null. A scheme java.net.URL does not know raises MalformedURLException with the
                // same outcome.
                pageUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        startPageLayout = (ViewGroup) findViewById(R.id.at71);
        this.webViewContainer = (LinearLayout) findViewById(R.id.mo8_);
        // FLAG_SECURE blocks screenshots and screen recording of this window when screenshots are
        // not allowed.
        if (!AppConfig.allowScreenshot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        backButton = (ImageButton) findViewById(R.id.tnyz);
        this.forwardButton = (ImageButton) findViewById(R.id.gyog);
        this.refreshButton = (ImageButton) findViewById(R.id.h7ot);
        homeButton = (ImageButton) findViewById(R.id.il8l);
        addressEdit = (EditText) findViewById(R.id.i1lo);
        menuButton = (ImageButton) findViewById(R.id.k3mf);
        logoView = (ImageView) findViewById(R.id.mnnu);
        View topBar = findViewById(R.id.zr_5);
        topBar.setVisibility(AppConfig.showTopBar ? View.VISIBLE : View.GONE);
        findViewById(R.id.rozn).setVisibility(AppConfig.showBottomBar ? View.VISIBLE : View.GONE);
        // Each control gets a numbered ButtonClickListener: back 4, forward 5, menu 7, home 8,
        // refresh 9 and logo 10. The number selects the action inside the listener.
        backButton.setOnClickListener(new ButtonClickListener(this, 4));
        this.forwardButton.setOnClickListener(new ButtonClickListener(this, 5));
        addressEdit.setOnKeyListener(new EnterKeyListener(this));
        menuButton.setOnClickListener(new ButtonClickListener(this, 7));
        addressEdit.setOnFocusChangeListener(new SearchFocusListener(this, 1));
        addressEdit.addTextChangedListener(new TextWatcherImpl(this, 1));
        homeButton.setOnClickListener(new ButtonClickListener(this, 8));
        this.refreshButton.setOnClickListener(new ButtonClickListener(this, 9));
        logoView.setOnClickListener(new ButtonClickListener(this, 10));
        // The first timer tick is queued 10 ms out, after the layout above has been set.
        timerHandler.sendEmptyMessageDelayed(1, 10L);
        if (AppConfig.noticeEnabled) {
            String noticeMessage = AppConfig.noticeMessage;
            String noticeUrl = AppConfig.noticeUrl;
            boolean closable = AppConfig.noticeClosable;
            // The builder already marks the notice non-cancelable, so back and outside taps do not
            // dismiss it and only its buttons act. The negative button receives the closable flag,
            // and the positive button gets the notice URL.
            Dialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.rb87)).setMessage(noticeMessage)
                    .setCancelable(false).setNegativeButton(getString(R.string.cika), new NoticeCancelListener(closable))
                    .setPositiveButton(getString(R.string.wnlz), new NoticeConfirmListener(this, noticeUrl)).create();
            if (!closable) {
                dialog.setCancelable(false);
            }
            dialog.show();
        }
        if (AppConfig.updateEnabled) {
            String updateUrl = AppConfig.updateUrl;
            boolean updateForce = AppConfig.updateForce;
            // Above API 21 a missing permission is requested, together with a second decoded one,
            // before the update check. The check starts on its own thread at once without waiting
            // for the user's answer.
            if (Build.VERSION.SDK_INT > 21) {
                marker();
                ViewConfiguration.getPressedStateDuration();
                String permission = StringDecoder.decode(unwrap(""));
                if (PermissionHelper.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    marker();
                    noop("xatixIHDusecxJV3N25Edk1TVFpNV3J4SU5oYm1SeWIybGtMbkJsY20xcGMzTnBiMjR1VWtWQlJGOUZXRlJGVWs1QlRGOVRWRTlTUVVkRlpNV3J4SU5teDV6RWt3PT3DusecxJVlx5TEgw==",
                            "xatixIHDusecxJV3N25Edk1TVFpNV3J4SU5oYm1SeWIybGtMbkJsY20xcGMzTnBiMjR1VWtWQlJGOUZXRlJGVWs1QlRGOVRWRTlTUVVkRlpNV3J4SU5teDV6RWt3PT3DusecxJVlx5TEgw==");
                    PermissionHelper.requestPermissions(this,
                            new String[]{StringDecoder.decode(unwrap("")),
                            permission});
                }
            }
            UpdateCheckTask updateTask = new UpdateCheckTask(this, updateUrl, updateForce);
            new Thread(updateTask).start();
        }
        // The labeled block lets an expired license break out and skip both verification and the
        // remaining-time toast.
        licenseCheck:
        {
            if (AppConfig.licenseEnabled) {
                String licenseUrl = AppConfig.licenseUrl;
                String licenseKey = AppConfig.licenseKey;
                int mode = DeviceUtils.mode;
                SharedPreferences preferences = getPreferences(0);
                marker();
                Locale.getDefault();
                String expiryKey = StringDecoder.decode(unwrap(""));
                marker();
                System.nanoTime();
                // An expiry is stored in the activity's own preferences under a decoded key. It is
                // parsed with the Date(String) constructor, which throws IllegalArgumentException
                // on text it cannot parse.
                if (!preferences.getString(expiryKey, "").equals("")) {
                    String expiry = getPreferences(0).getString(expiryKey, "");
                    // compareTo of zero or less means the expiry is at or before now. A
                    // non-cancelable dialog then appears with a renew button in the negative slot
                    // (-2), served by LicenseRenewListener.
                    if (new Date(expiry).compareTo(new Date()) <= 0) {
                        AlertDialog dialog = new AlertDialog.Builder(this).create();
                        marker();
                        Locale.getDefault();
                        dialog.setMessage(StringDecoder.decode(unwrap("")));
                        marker();
                        noop("ZseWxIfDusecxJVZMlBFaFdURnE4U0Q1bytRNTZTNjVMK2g1b0d2Wk1XcnhJUER1c082eElVPcO6x5zElWLun4jEiQ==",
                                "ZseWxIfDusecxJVZMlBFaFdURnE4U0Q1bytRNTZTNjVMK2g1b0d2Wk1XcnhJUER1c082eElVPcO6x5zElWLun4jEiQ==");
                        dialog.setTitle(StringDecoder.decode(unwrap("")));
                        dialog.setCancelable(false);
                        LicenseRenewListener renewListener = new LicenseRenewListener(this, licenseUrl, licenseKey);
                        marker();
                        noop("x5RixInDusecxJVaTWVZeElka3hhdkVnK2VocnVXdW1tVEZxOFNEWm1YRWh3PT3DusecxJVix5jEiw==",
                                "x5RixInDusecxJVaTWVZeElka3hhdkVnK2VocnVXdW1tVEZxOFNEWm1YRWh3PT3DusecxJVix5jEiw==");
                        dialog.setButton(-2,
                                StringDecoder.decode(unwrap("")),
                                renewListener);
                        dialog.show();
                        break licenseCheck;
                    }
                    marker();
                    noop("x5xlxIvDusecxJV4NVRIbE1TSlpNV3J4SVBtZ3Fqbm1vVG1zNmpsaG96bm9JSGxzSWJsbktoa3hhdkVnMk5oeElrPcO6x5zElWHHmsSN",
                            "x5xlxIvDusecxJV4NVRIbE1TSlpNV3J4SVBtZ3Fqbm1vVG1zNmpsaG96bm9JSGxzSWJsbktoa3hhdkVnMk5oeElrPcO6x5zElWHHmsSN");
                    // A license that has not expired shows a long toast. It reads a decoded
                    // prefix, the expiry formatted with a decoded SimpleDateFormat pattern, and a
                    // decoded suffix.
                    String toastPrefix = StringDecoder.decode(unwrap(""));
                    StringBuilder builder = new StringBuilder(toastPrefix);
                    marker();
                    noop("ZMO5xI3DusecxJVZOGVVeEl0a3hhdkVnM2w1ZVhubHViUk5UZWFjaUdSazVwZWxaTVdyeElQSGxNZWF4SXM9w7rHnMSVYsO6xI8=",
                            "ZMO5xI3DusecxJVZOGVVeEl0a3hhdkVnM2w1ZVhubHViUk5UZWFjaUdSazVwZWxaTVdyeElQSGxNZWF4SXM9w7rHnMSVYsO6xI8=");
                    String pattern = StringDecoder.decode(unwrap(""));
                    DateFormat format = new SimpleDateFormat(pattern);
                    String expiry1 = getPreferences(0).getString(expiryKey, "");
                    StringBuilder builder1 = builder.append(format.format(new Date(expiry1)));
                    marker();
                    noop("w7nHlMSPw7rHnMSVeDViSGxNU05aTVdyeElNdzU0SzU1WWl3NXB5ZlpNV3J4SVBIbk1lYXhJMD3DusecxJXHlGTEkQ==",
                            "w7nHlMSPw7rHnMSVeDViSGxNU05aTVdyeElNdzU0SzU1WWl3NXB5ZlpNV3J4SVBIbk1lYXhJMD3DusecxJXHlGTEkQ==");
                    Toast.makeText(this,
                            builder1.append(StringDecoder.decode(unwrap("")))
                                    .toString(), Toast.LENGTH_LONG).show();
                }
                SharedPreferences preferences1 = getPreferences(0);
                marker();
                noop("YmLEkcO6x5zElVlzZWN4STlreGF2RWcybHpYM0psWjE5dmEyVEZxOFNEWmNPNXhJOD3DusecxJXHnGLEkw==",
                        "YmLEkcO6x5zElVlzZWN4STlreGF2RWcybHpYM0psWjE5dmEyVEZxOFNEWmNPNXhJOD3DusecxJXHnGLEkw==");
                String flag = preferences1.getString(StringDecoder.decode(unwrap("")),
                        "");
                marker();
                noop("xapXhmQDt9bIhULVfUX0SuY8i4zEmSTCjvKG", "xapXhmQDt9bIhULVfUX0SuY8i4zEmSTCjvKG");
                // When the stored flag equals a decoded literal, the license is re-verified only
                // if the stored machine code differs from the current one. With any other flag
                // value it is verified on every start.
                if (flag.equals(unwrap(""))) {
                    SharedPreferences preferences2 = getPreferences(0);
                    marker();
                    noop("w7zHmMSBw7rHnMSVN3ArSXc3bkVrV1RGcThTRGJXRmphR2x1WldOdlpHVmt4YXZFZzJaa3hKRT3DusecxJXFq2XEgw==",
                            "w7zHmMSBw7rHnMSVN3ArSXc3bkVrV1RGcThTRGJXRmphR2x1WldOdlpHVmt4YXZFZzJaa3hKRT3DusecxJXFq2XEgw==");
                    if (!preferences2.getString(StringDecoder.decode(unwrap("")),
                            "").equals(AppConfig.currentMachineCode(this))) {
                        AppConfig.verifyLicense(this, licenseUrl, licenseKey);
                    }
                } else {
                    AppConfig.verifyLicense(this, licenseUrl, licenseKey);
                }
            }
        }
        // The start page is shown only when enabled, and loadHomeUrl hides it later.
        startPageLayout.setVisibility(AppConfig.startPageEnabled ? View.VISIBLE : View.GONE);
        new EditText(this).setOnTouchListener(new TouchListener(1, this));
        // Download bar views are looked up whatever the start page setting, so they exist for
        // later download handling.
        downloadStatusText = (TextView) findViewById(R.id.spwe);
        startButton = (Button) findViewById(R.id.zsdb);
        stopButton = (Button) findViewById(R.id.m3l5);
        closeButton = (Button) findViewById(R.id.by5d);
        downloadBar = findViewById(R.id.xfkn);
        if (!AppConfig.allowScreenshot) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Without a start page, onCreate ends here. The agreement and splash fields and
        // countdownText are never looked up and stay null.
        if (!AppConfig.startPageEnabled) {
            marker();
            return;
        }
        agreementWebView = (WebView) findViewById(R.id.exek);
        this.agreementContainer = (FrameLayout) findViewById(R.id.bxtx);
        splashContainer = (FrameLayout) findViewById(R.id.x2zr);
        countdownText = (TextView) findViewById(R.id.kl2w);
        // An agreement that is not yet accepted shows its overlay and hides the countdown.
        // Otherwise the overlay is hidden.
        if (!accepted && AppConfig.agreementEnabled) {
            if (countdownText != null) {
                countdownText.setVisibility(View.GONE);
            }
            View container = this.agreementContainer;
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        } else {
            View container = this.agreementContainer;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            if (AppConfig.agreementEnabled) {
                Hashtable values1 = SettingsStore.values;
                marker();
                noop("Ye6fiMSDw7rHnMSVWldMRWsyVEZxOFNEYUdGelFXZHlaV1ZrVEdGM1pNV3J4SVBIbHNPOHhKTT3DusecxJVhYsSF",
                        "Ye6fiMSDw7rHnMSVWldMRWsyVEZxOFNEYUdGelFXZHlaV1ZrVEdGM1pNV3J4SVBIbHNPOHhKTT3DusecxJVhYsSF");
                // With the agreement enabled and already accepted, a second setting is checked.
                // Unless it equals a decoded literal, a fresh copy of this activity is started and
                // this one is finished.
                String checkKey = StringDecoder.decode(unwrap(""));
                String checkValue;
                if (values1.containsKey(checkKey)) {
                    checkValue = (String) values1.get(checkKey);
                } else {
                    marker();
                    noop("w7ikfUODcishpITcJXfrNsW2s0cLhGMBcUOW", "w7ikfUODcishpITcJXfrNsW2s0cLhGMBcUOW");
                    checkValue = unwrap("");
                }
                marker();
                noop("ZcO5xIfDusecxJV0cnVlw7rHnMSVx5run4jEiQ==", "ZcO5xIfDusecxJV0cnVlw7rHnMSVx5run4jEiQ==");
                if (!checkValue.equals(unwrap(""))) {
                    startActivity(new Intent(this, WebViewActivity.class));
                    finish();
                }
            }
        }
        // Start page controls use ButtonClickListener codes 11 to 14 and 0. Two of them use
        // ViewClickListener, which receives the accepted state so it can act on it.
        findViewById(R.id.gqt9).setOnClickListener(new ButtonClickListener(this, 11));
        findViewById(R.id.bqwy).setOnClickListener(new ButtonClickListener(this, 12));
        findViewById(R.id.i2h9).setOnClickListener(new ViewClickListener(this, accepted, 0));
        findViewById(R.id.kl2w).setOnClickListener(new ViewClickListener(this, accepted, 1));
        findViewById(R.id.g4ba).setOnClickListener(new ButtonClickListener(this, 13));
        findViewById(R.id.j2v9).setOnClickListener(new ButtonClickListener(this, 14));
        findViewById(R.id.gzs1).setOnClickListener(new ButtonClickListener(this, 0));
        countdownText.setVisibility(View.GONE);
        // The countdown runs only when there is no pending agreement. A CountdownTimerTask starts
        // with 3000 and 1000 ms arguments and mode 0, and the text is shown only if showCountdown
        // is set.
        if (!AppConfig.agreementEnabled || accepted) {
            countdownText.setVisibility(AppConfig.showCountdown ? View.VISIBLE : View.GONE);
            new CountdownTimerTask(this, 3000L, 1000L, 0).start();
        }
        marker();
    }

    @Override
    public final void onDestroy() {
        // The event bus registration is undone first, so no event is delivered to a destroyed
        // activity.
        MessageBus.getInstance().unregister(this);
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Only the engine that is currently active is destroyed.
        ViewGroup container = this.currentWebView;
        if (container != null) {
            if (container instanceof BaseWebView) {
                x5WebView.destroy();
            } else {
                systemWebView.destroy();
            }
        }
        super.onDestroy();
        marker();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While StartupApplication.customViewShowing is set, back clears the flag and restores the
        // configured orientation and fullscreen state. Other keys, or back without the flag, go
        // straight to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK && StartupApplication.customViewShowing) {
            StartupApplication.customViewShowing = false;
            String orientation = AppConfig.orientation;
            marker();
            Thread.currentThread();
            if (!"".equals(orientation)) {
                marker();
                noop("w7rDucSJw7rHnMSVdHJ1ZcO6x5zEle6fiGXEiw==", "w7rDucSJw7rHnMSVdHJ1ZcO6x5zEle6fiGXEiw==");
                setRequestedOrientation(unwrap("").equals(orientation)
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            setFullscreen(AppConfig.fullscreen);
            // With backNavigation on, the same press also steps back in page history and refreshes
            // the arrows. Returning true consumes the key. With no history, the framework default
            // handles it.
            if (AppConfig.backNavigation) {
                ViewGroup container = this.currentWebView;
                if (container instanceof BaseWebView) {
                    if (container != null && x5WebView.canGoBack()) {
                        x5WebView.goBack();
                        if (Build.VERSION.SDK_INT >= 16) {
                            updateNavButtons();
                        }
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
                if (container != null && systemWebView.canGoBack()) {
                    systemWebView.goBack();
                    if (Build.VERSION.SDK_INT >= 16) {
                        updateNavButtons();
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A new intent is loaded only when it carries data and a web view already exists.
        // Otherwise it is ignored.
        if (intent != null && currentWebView != null && intent.getData() != null) {
            loadUrl(intent.getData().toString());
        }
        marker();
    }

    @Override
    public final void onPause() {
        super.onPause();
        marker();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is considered, and only its first result counts. Results [GRANTED,
        // DENIED] give true. An empty array, as when the prompt is interrupted, gives false.
        if (requestCode == 1) {
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        marker();
    }

    @Override
    public final void onResume() {
        super.onResume();
        marker();
    }

    // 取消所有待处理的文件选择回调
    public final void cancelFileCallbacks() {
        // Answering null tells the web view the chooser closed without a file, which releases its
        // pending request. Only the active engine's callbacks are answered and cleared. Those of
        // the other engine are left as they are.
        if (currentWebView instanceof BaseWebView) {
            ValueCallback callbacks = this.x5FilePathCallback;
            if (callbacks != null) {
                callbacks.onReceiveValue(null);
                this.x5FilePathCallback = null;
            }
            ValueCallback single = this.x5UploadMessage;
            if (single != null) {
                single.onReceiveValue(null);
                this.x5UploadMessage = null;
            }
        } else {
            android.webkit.ValueCallback callback = this.filePathCallback;
            if (callback != null) {
                callback.onReceiveValue(null);
                this.filePathCallback = null;
            }
        }
        marker();
    }

}
