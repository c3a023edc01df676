/*
 * Handles browser chrome callbacks from the com.tencent.smtt WebView for one WebViewConfigurator.
 * The configurator's fields (appContext, webView, customView, customViewCallback, progressBar,
 * lastProgress, videoLoadingView, host) are the state shared between the callbacks. Page alerts,
 * confirms, geolocation prompts and file pickers become app dialogs or activity calls, and
 * listeners or stored callbacks answer the page later. onShowCustomView and onHideCustomView work
 * as a pair: the first parks a fullscreen view on the window decor and keeps its callback, and the
 * second removes it and restores orientation, the WebView and the fullscreen setting. Progress
 * updates hide the bar and reveal the WebView at fixed thresholds.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.action.MessageDialog;
import app.browser.StartupApplication;
import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.config.AppConfig;
import app.eventbus.MessageBus;
import app.runner.DispatchRunnable;
import app.webmenu.AnalyticsEvent;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import www.xiaozong.cc.R;

public final class WebChromeHandler extends WebChromeClient {
   public final WebViewConfigurator controller;

   public WebChromeHandler(WebViewConfigurator controller) {
      this.controller = controller;
     new ArrayList();
      getTag();
   }

   public static String getTag() {
       return "dau7fu_1mfmmdv";
   }

   // Takes its arguments and does nothing with them
   public static void ignore(String first, String second) {
   }

   // Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
   // returns the input unchanged if it cannot be decoded
   public static String decodeText(String encoded) {

       String parts;
      try {
         // Decoding failures, including a missing marker that makes index 1 throw, are caught, and
         // the input is returned unchanged.
         byte[] bytes = Base64.decode(encoded, 0);
         ViewConfiguration.getLongPressTimeout();
         String text = new String(bytes);
         getTag();
         ignore("ǖcă", "ǖcă");
         // Only the text between the first and second marker is kept; everything after a second
         // marker is dropped.
         String[] split = text.split("ǖcă");
         Calendar.getInstance();
          parts = split[1];
      } catch (Exception e) {
          getTag();
         return encoded;
      }
          VelocityTracker.obtain();
          getTag();
          ignore("\\'", "\\'");
          getTag();
         System.nanoTime();
         // Three passes follow: escaped quotes become plain quotes, literal backslash-n becomes a
         // real line break, and literal backslash-r is removed.
         String value = parts.replace("\\'", "'");
          VelocityTracker.obtain();
          getTag();
          ignore("\\n", "\\n");
          getTag();
          ignore("\n", "\n");
          value = value.replace("\\n", "\n");
          TimeUnit.values();
          getTag();
          ignore("\\r", "\\r");
         getTag();
          VelocityTracker.obtain();
         String replaced = value.replace("\\r", "");
          getTag();
          return replaced;
   }


   /**
    * Builds a MessageDialog whose HTML body is a decoded prefix, the current page's host and a
    * decoded suffix. The confirm listener gets this handler, the callback and the origin, so the
    * answer arrives later from the dialog buttons.
    */
   @Override
   public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
       getTag();
       ignore("ZGbEhceWY8SDdzd6dW40akVqMlRGcThTRDU3MlI1NnVaSUdURnE4U0R4YXZIbHNTUseWY8SDx5TDucSF",
               "ZGbEhceWY8SDdzd6dW40akVqMlRGcThTRDU3MlI1NnVaSUdURnE4U0R4YXZIbHNTUseWY8SDx5TDucSF");
       String key = StringDecoder.decodeMarked(decodeText(""));
       try {

         MessageDialog dialog = new MessageDialog(controller.appContext);
          dialog.message = controller.appContext.getString(R.string.l5jv);

          // new URL throws MalformedURLException when the page URL is null or unparseable. The
          // catch then calls the callback with allow and retain both false, so the page still gets
          // a reply.
          URL url = new URL(controller.webView.getUrl());
         String host = url.getHost();
          StringBuilder builder = new StringBuilder(key).append(host);
          getTag();
          ignore("w7xjxIfHlmPEg1plNmZpTVNSWk1XcnhJTWc2SyszNXJHQzVvS281NXFFNUwyTjU3MnU1TCtoNW9HdlpNV3J4SVBIbE1lY3hKTT3HlmPEg8O8w7nEhw==",
                  "w7xjxIfHlmPEg1plNmZpTVNSWk1XcnhJTWc2SyszNXJHQzVvS281NXFFNUwyTjU3MnU1TCtoNW9HdlpNV3J4SVBIbE1lY3hKTT3HlmPEg8O8w7nEhw==");
          dialog.htmlMessage = builder.append(StringDecoder.decodeMarked(decodeText("")))
                  .toString();
          getTag();
          ignore("xatmxInHlmPEg1ptSEVrMlRGcThTRDVaQ001b1NQWk1XcnhJTmt3N3JFbFE9PceWY8SDw7lhxIk=",
                  "xatmxInHlmPEg1ptSEVrMlRGcThTRDVaQ001b1NQWk1XcnhJTmt3N3JFbFE9PceWY8SDw7lhxIk=");
          String ok = StringDecoder.decodeMarked(decodeText(""));
          ConfirmListener confirmListener = new ConfirmListener(this, callback, origin);
          dialog.rightButtonText = ok;
          dialog.confirmListener = confirmListener;
          getTag();
          String cancel = StringDecoder.decodeMarked(decodeText(""));
          GeoPermissionListener cancelListener = new GeoPermissionListener(0, this);
          dialog.leftButtonText = cancel;
          dialog.cancelListener = cancelListener;
         dialog.show();
      } catch (Exception ignored) {
         callback.invoke(origin, false, false);
      }

      // super is called on both the dialog path and the denial path.
      super.onGeolocationPermissionsShowPrompt(origin, callback);
       getTag();
   }

   /**
    * Does nothing when custom views are disabled or none is showing; otherwise it undoes what
    * onShowCustomView set up.
    */
   @Override
   public final void onHideCustomView() {
      if (!AppConfig.customViewDisabled) {
         if (controller.customView == null) {
            getTag();
            return;
         }
            Context context = controller.appContext;
            Activity activity = (Activity) context;
            String value = AppConfig.orientation;
             getTag();
             ignore("x5THlMSNx5ZjxINmYWxzZceWY8SDYmLEjQ==", "x5THlMSNx5ZjxINmYWxzZceWY8SDYmLEjQ==");
            // Landscape is requested only when the configured orientation equals the value from
            // decodeText; any other value gives portrait.
            int orientation = value.equals(decodeText(""))
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
             activity.setRequestedOrientation(orientation);

            controller.customView.setVisibility(View.GONE);
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            decor.removeView(controller.customView);
            // customView is cleared before the callback runs, so a later onShowCustomView sees no
            // view showing and accepts the next one.
            controller.customView = null;
            controller.customViewCallback.onCustomViewHidden();
            // onShowCustomView set the WebView to GONE, so it has to be made visible again here.
            controller.webView.setVisibility(View.VISIBLE);
            if (context instanceof WebViewActivity) {
               ((WebViewActivity) context).setFullscreen(AppConfig.fullscreen);
            }
      }

       getTag();
   }

   /**
    * Returning true tells the WebView this client handles the alert, so the JsResult is settled by
    * the DialogResultListener tied to the button pressed (code 1 for the right button, 0 for the
    * left).
    */
   @Override
   public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {

      try {
          MessageDialog dialog = new MessageDialog(controller.appContext);
         dialog.message = controller.appContext.getString(R.string.l5jv);
         dialog.htmlMessage = message;
          dialog.rightButtonText = controller.appContext.getString(R.string.wnlz);
          dialog.confirmListener = new DialogResultListener(result, 1);
          dialog.leftButtonText = controller.appContext.getString(R.string.cika);
          dialog.cancelListener = new DialogResultListener(result, 0);
         dialog.show();
      } catch (Exception ignored) {
      }

      return true;
   }

   /**
    * Follows the same pattern as onJsAlert, with a different title and codes 3 and 2. Without a
    * try block, an exception while building the dialog reaches the WebView's caller.
    */
   @Override
   public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

      MessageDialog dialog = new MessageDialog(controller.appContext);
      dialog.message = controller.appContext.getString(R.string.p2s_);
      dialog.htmlMessage = message;
      dialog.rightButtonText = controller.appContext.getString(R.string.wnlz);
      dialog.confirmListener = new DialogResultListener(result, 3);
      dialog.leftButtonText = controller.appContext.getString(R.string.cika);
      dialog.cancelListener = new DialogResultListener(result, 2);
      dialog.show();

      return true;
   }

   /**
    * The request is handed to DispatchRunnable with code 11 on the UI thread, so it is answered
    * there rather than inside this callback.
    */
   @Override
   public final void onPermissionRequest(PermissionRequest request) {
      ((Activity) controller.appContext).runOnUiThread(new DispatchRunnable(this, 11, request));
       getTag();
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      int lastProgress = controller.lastProgress;
      // Progress below 40 changes nothing. Example: progress 70 with lastProgress 96 animates 96
      // to 100 over 100 ms, hides a visible bar and reveals the WebView. Progress 50 does the
      // first two steps but leaves the WebView as it is. lastProgress is only read here, not
      // updated.
      if (progress >= 40) {
         if (lastProgress >= 95) {
            controller.animateProgress(lastProgress, 100, 100);
         }

         if (progress >= 40 && controller.progressBar.getVisibility() == View.VISIBLE) {
             controller.progressBar.setVisibility(View.GONE);
         }

         if (progress >= 60 && controller.webView.getVisibility() != View.VISIBLE) {
             controller.webView.setVisibility(View.VISIBLE);
         }
      }

      super.onProgressChanged(view, progress);
       getTag();
   }

   @Override
   public final void onReceivedIcon(WebView view, Bitmap icon) {
      super.onReceivedIcon(view, icon);
      getTag();
   }

   @Override
   public final void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);

      // host may be null; when present, its address text shows the page title, not the URL.
      WebViewActivity host = controller.host;
      if (host != null) {
         host.setAddressText(title);
      }
       getTag();
   }

   @Override
   public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
      super.onReceivedTouchIconUrl(view, url, precomposed);
      getTag();
   }

   @Override
   public final void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
      MessageBus.getInstance().post(new AnalyticsEvent(332341));
      // Both static flags and fullscreen are set on every call, including when custom views are
      // disabled below.
      StartupApplication.fullscreenVideoRequested = true;
      StartupApplication.customViewShowing = true;
      Context context = controller.appContext;
      if (context instanceof WebViewActivity) {
         ((WebViewActivity) context).setFullscreen(true);
      }

      // When disabled, the view is refused at once through onCustomViewHidden and the configured
      // fullscreen setting is put back.
      if (AppConfig.customViewDisabled) {
         customViewCallback.onCustomViewHidden();
         if (context instanceof WebViewActivity) {
            ((WebViewActivity) context).setFullscreen(AppConfig.fullscreen);
         }
      } else {
          controller.webView.setVisibility(View.GONE);
         // A second view arriving while one is showing is refused. This early return skips both
         // attaching it and the popup step, and the WebView stays GONE.
         if (controller.customView != null) {
            customViewCallback.onCustomViewHidden();
            super.onShowCustomView(view, customViewCallback);
             getTag();
            return;
         }

         // A View can have only one parent, and addView throws IllegalStateException otherwise, so
         // the view is detached first.
         if (view.getParent() != null) {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            viewParent.removeView(view);
         }

         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.MATCH_PARENT);
         controller.customView = view;
         ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
         decor.addView(controller.customView, params);
         // The callback is kept so onHideCustomView can report the view as hidden after it is
         // removed.
         controller.customViewCallback = customViewCallback;
      }

      // Runs after either the disabled branch or the attach branch, and requires context to be a
      // WebViewActivity.
      if (AppConfig.showPopupWithVideo) {
         WebViewActivity activityContext = (WebViewActivity) context;

         PopupWindow popupWindow = activityContext.menuPopup;
         popupWindow.showAsDropDown(activityContext.findViewById(R.id.i8ui));
         new PopupHider(popupWindow).start();
      }

      super.onShowCustomView(view, customViewCallback);
       getTag();
   }

   /**
    * Returning true claims the chooser for this app. The callback is parked on the activity before
    * its dialog is shown, so the activity can deliver the chosen files.
    */
   @Override
   public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
      Context appContext = this.controller.appContext;
      ((WebViewActivity) appContext).x5FilePathCallback = filePathCallback;

      ((WebViewActivity) appContext).showFileChooserDialog();

      return true;
   }

   /**
    * Older single-callback variant; it stores into x5UploadMessage rather than x5FilePathCallback.
    */
   @Override
   public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
      WebViewActivity activity = (WebViewActivity) this.controller.appContext;
      activity.x5UploadMessage = uploadMsg;
      activity.showFileChooserDialog();
       getTag();
   }

   /**
    * The view is inflated once with no parent and cached on the controller, so later calls return
    * the same View instance.
    */
   @Override
   public final View getVideoLoadingProgressView() {
      if (controller.videoLoadingView == null) {
          controller.videoLoadingView = LayoutInflater.from(controller.appContext).inflate(R.layout.n_6a, null);
      }

      View videoLoadingView = controller.videoLoadingView;
       getTag();
      return videoLoadingView;
   }

   @Override
   public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
   }
}
