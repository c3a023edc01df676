package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.umeng.commonsdk.UMConfigure;

import app.config.AppConfig;
import app.runner.ActionClickListener;
import app.webmenu.SettingsStore;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @Before
    public void setUp() {
        Launch.baseline();
        AppConfig.startPageEnabled = true;
    }

    static String loaded(WebViewActivity activity) {
        return shadowOf(activity.systemWebView).getLastLoadedUrl();
    }

    @Test
    public void countdownShowsThenOpensTheHomePage() {
        WebViewActivity activity = Launch.start(null).get();
        assertEquals(View.VISIBLE, activity.startPageLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.countdownText.getVisibility());
        Launch.idle(1100);
        assertEquals(activity.getString(R.string.countdown, 2), activity.countdownText.getText().toString());
        assertEquals(null, loaded(activity));
        Launch.idle(2100);
        assertEquals(View.GONE, activity.startPageLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.webViewContainer.getVisibility());
        assertTrue(loaded(activity).matches("http://www\\.xiaozong\\.cc/\\?[0-9a-f]{10}"));
    }

    @Test
    public void tappingTheSplashSkipsTheCountdownOnce() {
        WebViewActivity activity = Launch.start(null).get();
        activity.findViewById(R.id.i2h9).performClick();
        assertEquals(View.GONE, activity.startPageLayout.getVisibility());
        String first = loaded(activity);
        assertNotNull(first);
        activity.systemWebView.loadUrl("about:blank");
        Launch.idle(3500);
        assertEquals("about:blank", loaded(activity));
    }

    @Test
    public void restrictedHomeNavigationIgnoresTheSplashTapUntilAccepted() {
        AppConfig.restrictHomeNavigation = true;
        try {
            SettingsStore.values.put("", "false");
            WebViewActivity activity = Launch.start(null).get();
            activity.findViewById(R.id.i2h9).performClick();
            assertEquals(View.VISIBLE, activity.startPageLayout.getVisibility());
        } finally {
            AppConfig.restrictHomeNavigation = false;
        }
    }

    @Test
    public void agreementLinksAgreeAndDisagree() {
        // Not yet accepted: the stored answer differs from the accepted one.
        SettingsStore.values.put("", "false");
        WebViewActivity activity = Launch.start(null).get();
        assertEquals(View.VISIBLE, activity.agreementContainer.getVisibility());
        assertEquals(View.GONE, activity.countdownText.getVisibility());

        activity.findViewById(R.id.bqwy).performClick();
        assertEquals(View.VISIBLE, activity.agreementWebView.getVisibility());
        assertEquals(AppConfig.privacyUrl, shadowOf(activity.agreementWebView).getLastLoadedUrl());
        activity.findViewById(R.id.gqt9).performClick();
        assertEquals(AppConfig.agreementUrl, shadowOf(activity.agreementWebView).getLastLoadedUrl());
        activity.findViewById(R.id.gzs1).performClick();
        assertEquals(View.GONE, activity.agreementWebView.getVisibility());

        activity.findViewById(R.id.g4ba).performClick();
        assertEquals(View.GONE, activity.agreementContainer.getVisibility());
        assertEquals("", SettingsStore.values.get(""));
        assertEquals("", SettingsStore.preferences().getString("", null));
        Launch.idle(3100);
        assertEquals(View.GONE, activity.startPageLayout.getVisibility());

        SettingsStore.values.put("", "false");
        WebViewActivity second = Launch.start(null).get();
        second.findViewById(R.id.j2v9).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void noticeOpensItsLinkAndStaysWhenNotClosable() {
        AppConfig.startPageEnabled = false;
        AppConfig.noticeEnabled = true;
        AppConfig.noticeUrl = "http://www.xiaozong.cc/notice";
        WebViewActivity activity = Launch.start(null).get();
        AlertDialog notice = notice(AppConfig.noticeMessage);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(10);
        assertEquals("http://www.xiaozong.cc/notice", loaded(activity));

        AppConfig.noticeClosable = false;
        Launch.start(null);
        AlertDialog fixed = notice(AppConfig.noticeMessage);
        fixed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(10);
        assertTrue(fixed.isShowing());
        fixed.dismiss();

        AppConfig.noticeClosable = true;
        Launch.start(null);
        AlertDialog closable = notice(AppConfig.noticeMessage);
        closable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(10);
        assertFalse(closable.isShowing());
    }

    static AlertDialog notice(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no dialog " + message);
    }

    @Test
    public void startUpPermissionsAndUmeng() {
        AppConfig.startPageEnabled = false;
        AppConfig.umengKey = "key";
        UMConfigure.initialized = false;
        WebViewActivity activity = Launch.start(null).get();
        assertTrue(UMConfigure.initialized);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        activity.onRequestPermissionsResult(1, new String[]{"a"}, new int[]{0});
        assertTrue(activity.permissionGranted);
        activity.onRequestPermissionsResult(1, new String[]{"a"}, new int[]{-1});
        assertFalse(activity.permissionGranted);
    }

    @Test
    public void windowSettings() {
        AppConfig.startPageEnabled = false;
        AppConfig.fullscreen = true;
        AppConfig.allowScreenshot = false;
        AppConfig.orientation = "landscape";
        try {
            WebViewActivity activity = Launch.start(null).get();
            int flags = activity.getWindow().getAttributes().flags;
            assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            assertTrue((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
            assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                    activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
            assertEquals(0xFF3F51B5, activity.getWindow().getStatusBarColor());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        } finally {
            AppConfig.fullscreen = false;
            AppConfig.orientation = "";
        }
    }

    @Test
    public void licenceRefusalKeepsTheAppBehindTheMachineCode() throws Exception {
        AppConfig.startPageEnabled = false;
        final WebViewActivity activity = Launch.start(null).get();
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.license_refused), shadowOf(refusal).getMessage().toString());
        EditText code = (EditText) shadowOf(refusal).getView();
        assertEquals(AppConfig.currentMachineCode(activity), code.getText().toString());
        assertFalse(shadowOf(refusal).isCancelable());
        // The copy button copies the code field without closing the dialog (the clipboard
        // service's name is a hidden string, so the copy itself rests on it).
        ActionClickListener copy = (ActionClickListener) shadowOf(refusal.getButton(DialogInterface.BUTTON_POSITIVE)).getOnClickListener();
        assertEquals(3, copy.kind);
        assertEquals(code, copy.source);
        assertEquals(activity, copy.target);
    }

    @Test
    public void expiredLicenceAsksTheServerAgain() throws Exception {
        AppConfig.startPageEnabled = false;
        // Activity.getPreferences names the file after the activity's local class name.
        RuntimeEnvironment.getApplication().getSharedPreferences(WebViewActivity.class.getName(), 0)
                .edit().putString("", "Jan 1, 2020").commit();
        Launch.start(null);
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(expired).isCancelable());
        assertNull(shadowOf(expired).getView());
        assertEquals(0, refusals());
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return refusals() == 1;
            }
        });
    }

    // Refusals show the machine code in an EditText; the expired dialog has no view.
    static int refusals() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getView() instanceof EditText) {
                count++;
            }
        }
        return count;
    }
}
