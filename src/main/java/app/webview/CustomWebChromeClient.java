/*
 * Routes WebView chrome events for one page into the WebPageController passed to the constructor,
 * reading and writing its fields such as context, webView, progressBar, customView and
 * customViewCallback. Fullscreen video works as a pair of calls: onShowCustomView hides the
 * WebView, attaches the supplied view to the activity's decor view and stores it with its
 * callback, and onHideCustomView undoes those steps and restores orientation and fullscreen mode
 * from AppConfig. JavaScript alert and confirm calls become MessageDialog instances whose buttons
 * complete the JsResult through JsResultListener. Title, progress, permission and file-chooser
 * events are passed on to the host activity, which is cast to Activity or WebViewActivity.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.action.MessageDialog;

import java.util.ArrayList;
import java.util.Locale;

import app.browser.WebViewActivity;
import app.browser.StartupApplication;
import app.config.AppConfig;
import app.webmenu.AnalyticsEvent;
import app.eventbus.MessageBus;
import app.runner.DispatchRunnable;

import www.xiaozong.cc.R;

public final class CustomWebChromeClient extends WebChromeClient {
	public static final int DEFAULT_VALUE;
	/**
	 * Shared page state; this client mutates its view fields, so other users of the same
	 * controller see the changes.
	 */
	public final WebPageController host;

	static {
		DEFAULT_VALUE = 0;
	}

	public CustomWebChromeClient(WebPageController host) {
		this.host = host;

		new ArrayList<>();
		getMarker();
	}

	// Does nothing.
	public static void note(String encrypted, String unencrypted) {
		return;
	}

	// Base64-decodes the text, keeps the part after the separator and unescapes it;
	// returns the input unchanged if it cannot be decoded.
	public static String decodeText(String text) {
		String param;

		try {
			SystemClock.uptimeMillis();
			byte[] bytes = Base64.decode(text, Base64.DEFAULT);
			Locale.getDefault();
			String decoded = new String(bytes);
			getMarker();
			SystemClock.uptimeMillis();
			String[] part = decoded.split("\u01dcb\u010d");
			Thread.yield();
			param = part[1];
		} catch (Exception e) {
			getMarker();
			return text;
		}

		getMarker();
		note("\\\'", "\\'");
		getMarker();
		SystemClock.elapsedRealtime();
		param = param.replace("\\'", "'");
		getMarker();
		note("\\n", "\\n");
		getMarker();
		note("\n", "\n");
		param = param.replace("\\n", "\n");
		ViewConfiguration.getLongPressTimeout();
		getMarker();
		SystemClock.uptimeMillis();
		getMarker();
		Resources.getSystem();
		param = param.replace("\\r", "");
		getMarker();
		return param;
	}

	// Returns a constant marker string.
	public static String getMarker() {
		return "auo1ois3dh3m4c_c89j49z9mhfoy7jydomgrva33i_4";
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Inflated at most once and cached on the host, so later calls reuse the same view; it is
		// inflated with no parent.
		if (host.videoLoadingView == null) {
			host.videoLoadingView = LayoutInflater.from(host.context).inflate(R.layout.n_6a, null);
		}

		getMarker();
		return host.videoLoadingView;
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onHideCustomView() {
		// When custom views are disabled, onShowCustomView never stores a view, so there is
		// nothing to undo.
		if (!AppConfig.customViewDisabled) {
			// Returns early when no custom view is showing, for example when hide is called twice
			// in a row.
			if (host.customView == null) {
				getMarker();
				return;
			}

			Context context = host.context;
			Activity activity = (Activity) context;
			String sensorMode = AppConfig.orientation;
			getMarker();
			Runtime.getRuntime();
			String decodedValue = decodeText("x5zDucSPx5xixI1mYWxzZcecYsSNx5bDucSP");
			// Landscape when AppConfig.orientation equals the decoded constant, portrait for any
			// other value.
			activity.setRequestedOrientation(sensorMode.equals(decodedValue) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			host.customView.setVisibility(View.GONE);
			ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
			root.removeView(host.customView);
			// Cleared so the next onShowCustomView sees null and attaches its new view instead of
			// rejecting it.
			host.customView = null;
			// Relies on customViewCallback having been stored alongside customView in
			// onShowCustomView.
			host.customViewCallback.onCustomViewHidden();
			host.webView.setVisibility(View.VISIBLE);

			if (context instanceof WebViewActivity) {
				((WebViewActivity) context).setFullscreen(AppConfig.fullscreen);
			}
		}

		getMarker();
	}

	/**
	 * Always returns true, telling WebView the app handles the dialog; any exception while
	 * building it is swallowed and true is still returned. The listener codes are 0 for confirm
	 * and 1 for cancel here, and 2 and 3 in onJsConfirm.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		try {
			Context context = host.context;
			MessageDialog messageDialog = new MessageDialog(context);
			messageDialog.message = context.getString(R.string.l5jv);
			messageDialog.htmlMessage = message;
			messageDialog.rightButtonText = context.getString(R.string.wnlz);
			messageDialog.cancelListener = new JsResultListener(result, 1);
			messageDialog.leftButtonText = context.getString(R.string.cika);
			messageDialog.confirmListener = new JsResultListener(result, 0);
			messageDialog.show();
		} catch (Exception e) {
		}

		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		Context context = host.context;
		MessageDialog messageDialog = new MessageDialog(context);
		messageDialog.message = context.getString(R.string.p2s_);
		messageDialog.htmlMessage = message;
		messageDialog.rightButtonText = context.getString(R.string.wnlz);
		messageDialog.cancelListener = new JsResultListener(result, 3);
		messageDialog.leftButtonText = context.getString(R.string.cika);
		messageDialog.confirmListener = new JsResultListener(result, 2);
		messageDialog.show();
		return true;
	}

	/**
	 * Permission handling is posted to the UI thread as a DispatchRunnable with code 10; nothing
	 * is granted or denied directly in this method.
	 */
	@Override
	public void onPermissionRequest(final PermissionRequest request) {
		((Activity) host.context).runOnUiThread(new DispatchRunnable(this, 10, request));
		getMarker();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// host.lastProgress is read but not updated here. With lastProgress 96 and newProgress 50,
		// the bar animates from 96 to 100.
		if (host.lastProgress >= 95 && newProgress >= 40) {
			host.animateProgress(host.lastProgress, 100, 100);
		}

		// The progress bar is hidden from 40 percent on, and the WebView is shown from 60 percent
		// on.
		if (newProgress >= 40 && host.progressBar.getVisibility() == View.VISIBLE) {
			host.progressBar.setVisibility(View.GONE);
		}

		if (newProgress >= 60 && host.webView.getVisibility() != View.VISIBLE) {
			host.webView.setVisibility(View.VISIBLE);
		}

		super.onProgressChanged(view, newProgress);
		getMarker();
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
		getMarker();
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		WebViewActivity activity = host.hostActivity;

		// The title goes to the address bar only when a host activity is set.
		if (activity != null) {
			activity.setAddressText(title);
		}

		getMarker();
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		super.onReceivedTouchIconUrl(view, url, precomposed);
		getMarker();
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The analytics event and both StartupApplication flags are set on every call, even when
		// custom views are disabled.
		MessageBus.getInstance().post(new AnalyticsEvent(332341));
		StartupApplication.fullscreenVideoRequested = true;
		StartupApplication.customViewShowing = true;
		Context context = host.context;

		if (context instanceof WebViewActivity) {
			((WebViewActivity) context).setFullscreen(true);
		}

		// When disabled, the view is refused at once through its callback, and fullscreen falls
		// back to AppConfig.fullscreen.
		if (AppConfig.customViewDisabled) {
			callback.onCustomViewHidden();
			if (context instanceof WebViewActivity) {
				((WebViewActivity) context).setFullscreen(AppConfig.fullscreen);
			}
		} else {
			// Hidden before the duplicate check, so a rejected second view still leaves the
			// WebView hidden and skips the popup.
			host.webView.setVisibility(View.GONE);

			if (host.customView != null) {
				callback.onCustomViewHidden();
				super.onShowCustomView(view, callback);
				getMarker();
				return;
			}

			// A View can have only one parent, and addView throws IllegalStateException otherwise,
			// so the view is detached first.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			host.customView = view;
			ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
			decorView.addView(host.customView, params);
			// Kept for onHideCustomView, which calls onCustomViewHidden on it.
			host.customViewCallback = callback;
		}

		if (AppConfig.showPopupWithVideo) {
			// Requires the context to be a WebViewActivity; the menu popup is anchored below
			// R.id.i8ui and handed to PopupHider.
			WebViewActivity activity = (WebViewActivity) context;
			PopupWindow popupWindow = activity.menuPopup;
			popupWindow.showAsDropDown(activity.findViewById(R.id.i8ui));
			new PopupHider(popupWindow).start();
		}

		super.onShowCustomView(view, callback);
		getMarker();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		Context context = host.context;
		((WebViewActivity) context).filePathCallback = filePathCallback;
		((WebViewActivity) context).showFileChooserDialog();
		return true;
	}
}
