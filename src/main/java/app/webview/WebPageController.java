/*
 * Builds the browsing setup for one TouchWebView and holds per-page state. Construction creates a
 * BrowserWebClient2, a CustomWebChromeClient and a JsBridge that each receive this controller. It
 * then loads the text zoom from shared preferences, applies WebSettings, styles the progress bar,
 * and attaches the clients last. customView, customViewCallback, videoLoadingView,
 * progressAnimator and lastProgress are public and mutable, so code holding the controller can
 * read and change them. animateProgress replaces any progress animation still running with a new
 * one.
 */
package app.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import app.action.BrowserWebClient2;
import app.browser.StartupApplication;
import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import u22g.h7bb.hbpb.web.TouchWebView;
import app.config.AppConfig;
import app.ui.AppSettings;

public final class WebPageController {
   public final Context context;
   public final ProgressBar progressBar;
   public final TouchWebView webView;
   public final WebViewActivity hostActivity;
   /**
    * Null whenever no fullscreen custom view is attached.
    */
   public View customView = null;
   public View videoLoadingView;
   public WebChromeClient.CustomViewCallback customViewCallback;
   /**
    * Keeps the latest animator so the next animateProgress call can cancel it.
    */
   public ValueAnimator progressAnimator;
   public WebSettings settings;
   /**
    * Starts at 0; this class only declares it.
    */
   public int lastProgress = 0;

   public WebPageController(WebViewActivity host, TouchWebView webView, ProgressBar progressBar, WebViewActivity context) {
     new ArrayList();
      // The clients are built before the fields below are assigned. They are attached to the
      // WebView only at the end, after all settings are applied.
      BrowserWebClient2 webClient = new BrowserWebClient2(1, this);
      CustomWebChromeClient chromeClient = new CustomWebChromeClient(this);
      this.hostActivity = host;
      this.context = context;
      this.webView = webView;
      this.progressBar = progressBar;
      this.settings = webView.getSettings();
      JsBridge jsBridge = new JsBridge(this);
      getTag();
      VelocityTracker.obtain();
          // Exposes the bridge object to page JavaScript under the name decoded from the constant.
          webView.addJavascriptInterface(
            jsBridge, StringDecoder.decodeMarked(
                    decodeText("7p+Iw7zEicWrw7zEiXc3bkR1Y1NEWk1XcnhJTnFZWFpoWDI5aWFtVEZxOFNEeDVSaHhJTT3Fq8O8xInDumLEiw==")));
      this.settings.setBlockNetworkImage(false);
      Context application = StartupApplication.instance;
      // The application instance must exist. Without it, construction fails with
      // IllegalStateException before the remaining settings are applied.
      if (application == null) {
         throw new IllegalStateException();
      } else {
         // The current in-memory zoom is the default, so a missing ts key keeps that value.
         int defaultTextZoom = AppSettings.textZoom;
         SharedPreferences preferences = AppConfig.preferences;
         getTag();
         Parcel.obtain();
         // Preferences named spn are opened lazily and cached in AppConfig.preferences for later
         // callers.
         if (preferences == null) {
            AppConfig.preferences = application.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
         }

         SharedPreferences loadedPreferences = AppConfig.preferences;
         getTag();
         SystemClock.elapsedRealtime();
         // Stored zoom below 50 is reset to 100 and saved back
         if ((AppSettings.textZoom = loadedPreferences.getInt("ts", defaultTextZoom)) < 50) {
            AppSettings.textZoom = 100;
            Context currentApplication = StartupApplication.instance;
            if (currentApplication == null) {
               throw new IllegalStateException();
            }

            int savedTextZoom = AppSettings.textZoom;
            if (AppConfig.preferences == null) {
               AppConfig.preferences = currentApplication.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
            }
            // commit writes synchronously. Example: a stored 30 becomes 100 both in AppSettings
            // and under ts, while a stored 50 is kept as is.
            AppConfig.preferences.edit().putInt("ts", savedTextZoom).commit();
         }

         this.settings.setTextZoom(AppSettings.textZoom);
         WebSettings settings = webView.getSettings();
         settings.setJavaScriptEnabled(true);
         settings.setJavaScriptCanOpenWindowsAutomatically(true);
         settings.setAllowFileAccess(true);
         settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
         settings.setSupportZoom(false);
         settings.setBuiltInZoomControls(false);
         settings.setDisplayZoomControls(false);
         settings.setUseWideViewPort(true);
         settings.setSupportMultipleWindows(false);
         settings.setLoadWithOverviewMode(true);
         String userAgent = AppConfig.userAgent;
         getTag();
         ignore("", "");
         // The user agent is replaced only when the configured one is non-empty; otherwise the
         // WebView default stays.
         if (!"".equals(userAgent)) {
            settings.setUserAgentString(AppConfig.userAgent);
         }

         webView.getContext();
         settings.setCacheMode(WebSettings.LOAD_DEFAULT);

         settings.setDatabaseEnabled(true);
         settings.setDomStorageEnabled(true);
         settings.setGeolocationEnabled(true);
         settings.setPluginState(PluginState.ON_DEMAND);
         Context applicationContext = webView.getContext().getApplicationContext();
         getTag();
         ignore("ZGLEi8Wrw7zEiXg1akR2TVNGWk1XcnhJTmpZV05vWldURnE4U0R4NWJIbU1TRsWrw7zEiceUZcSN",
                 "ZGLEi8Wrw7zEiXg1akR2TVNGWk1XcnhJTmpZV05vWldURnE4U0R4NWJIbU1TRsWrw7zEiceUZcSN");
          // getDir creates the directory if it does not exist; the returned path is not kept.
          applicationContext.getDir(StringDecoder.decodeMarked(
                          decodeText("ZGLEi8Wrw7zEiXg1akR2TVNGWk1XcnhJTmpZV05vWldURnE4U0R4NWJIbU1TRsWrw7zEiceUZcSN")), 4).getPath();
         Context webViewContext = webView.getContext();
         getTag();
         ignore("w7nHmMSNxavDvMSJWXNlV3hJZGt4YXZFZzJSaGRHRmlZWE5sWk1XcnhJUEhtbVhFaHc9PcWrw7zEiceYw7zEjw==",
                 "w7nHmMSNxavDvMSJWXNlV3hJZGt4YXZFZzJSaGRHRmlZWE5sWk1XcnhJUEhtbVhFaHc9PcWrw7zEiceYw7zEjw==");
          // The database path is another app-private directory, created by getDir if needed.
          settings.setDatabasePath(webViewContext.getDir(StringDecoder.decodeMarked(
                  decodeText("w7nHmMSNxavDvMSJWXNlV3hJZGt4YXZFZzJSaGRHRmlZWE5sWk1XcnhJUEhtbVhFaHc9PcWrw7zEiceYw7zEjw==")),4).getPath());
         // Compatibility mode lets the WebView decide which insecure subresources a secure page
         // may still load.
         settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
         settings.setLoadsImagesAutomatically(true);
         settings.setRenderPriority(RenderPriority.HIGH);
         webView.setEnabled(true);
         webView.requestFocus();
         webView.requestFocus(View.FOCUS_DOWN);
         webView.requestFocusFromTouch();
         // A 0 to 100 range matches the progress values the WebView reports.
         progressBar.setProgress(0);
         progressBar.setMax(100);
         progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
         progressBar.setPadding(-5, 0, -5, 0);
         progressBar.setSecondaryProgress(0);

         // Clients are set last, so callbacks begin only after the settings above are in place.
         webView.setWebViewClient(webClient);
         webView.setWebChromeClient(chromeClient);
         getTag();
      }
   }

   // Takes its arguments and does nothing with them
   public static void ignore(String first, String second) {
   }

   public static String getTag() {
       return"fp_b1s9qmy2ycjokd5pfidemjp829";
   }

   // Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
   // returns the input unchanged if it cannot be decoded
   public static String decodeText(String encodedText) {
      String parts;
      try {
         Collections.emptySet();
         byte[] bytes = Base64.decode(encodedText, 0);
         VelocityTracker.obtain();
         String text = new String(bytes);
         getTag();
         ignore("ūüĉ", "ūüĉ");
         parts = text.split("ūüĉ")[1];
      } catch (Exception e) {
         getTag();
         return encodedText;
      }
          Parcel.obtain();
          getTag();
          ignore("\\'", "\\'");
          getTag();
          Runtime.getRuntime();
          String decoded = parts.replace("\\'", "'");
          Locale.getDefault();
          getTag();
          ignore("\\n", "\\n");
          getTag();
          Calendar.getInstance();
          String withLineBreaks = decoded.replace("\\n", "\n");
          getTag();
          Resources.getSystem();
          getTag();
          ignore("", "");
          String result = withLineBreaks.replace("\\r", "");
          ViewConfiguration.getPressedStateDuration();
          getTag();
          return result;
   }

   /**
    * A running animator first loses its update listeners, so it cannot push stale values once
    * cancelled. Its AnimationListener stays attached and still hears the cancel and end. The new
    * animator steps integers from startValue to endValue over duration milliseconds with
    * decelerating easing. For example, (96, 100, 100) moves fast at first and slows near 100.
    */
   public final void animateProgress(int startValue, int endValue, int duration) {
      if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
         this.progressAnimator.removeAllUpdateListeners();
         this.progressAnimator.cancel();
      }

      this.progressAnimator = ValueAnimator.ofInt(startValue, endValue);
      this.progressAnimator.addUpdateListener(new AnimationUpdater(0, this));
      this.progressAnimator.addListener(new AnimationListener(0, this));
      this.progressAnimator.setDuration(duration);
      this.progressAnimator.setInterpolator(new DecelerateInterpolator());
      this.progressAnimator.start();
      getTag();
   }
}
