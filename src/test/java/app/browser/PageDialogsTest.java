package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.action.ActionClickListener;
import app.action.FileChooserClient;
import app.action.MessageDialog;
import app.dialog.DialogHandle;
import app.webview.CustomWebChromeClient;
import app.webview.WebChromeHandler;

import www.xiaozong.cc.R;

@RunWith(RobolectricTestRunner.class)
public class PageDialogsTest {

    @Before
    public void setUp() {
        Launch.baseline();
    }

    /** A page's JsResult that remembers its answer. */
    static final class Answer implements JsResult.ResultReceiver, com.tencent.smtt.export.external.interfaces.JsResult {
        Boolean confirmed;

        public void onJsResultComplete(JsResult result) {
            confirmed = result.getResult();
        }

        public void confirm() {
            confirmed = true;
        }

        public void cancel() {
            confirmed = false;
        }
    }

    static MessageDialog shownMessageDialog() {
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    static String text(MessageDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void systemAlertAndConfirm() {
        WebViewActivity activity = Launch.start(null).get();
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
        Answer alert = new Answer();
        assertTrue(chrome.onJsAlert(activity.systemWebView, "http://p/", "你好 <b>世界</b>", new JsResult(alert)));
        MessageDialog dialog = shownMessageDialog();
        assertEquals(activity.getString(R.string.l5jv), text(dialog, R.id.yqlg));
        assertEquals("你好 世界", text(dialog, R.id.asgt));
        assertEquals(activity.getString(R.string.wnlz), text(dialog, R.id.s26b));
        dialog.findViewById(R.id.s26b).performClick();
        assertEquals(Boolean.TRUE, alert.confirmed);
        assertFalse(dialog.isShowing());

        JsResult confirm = new JsResult(new Answer());
        chrome.onJsConfirm(activity.systemWebView, "http://p/", "确定吗？", confirm);
        dialog = shownMessageDialog();
        assertEquals(activity.getString(R.string.p2s_), text(dialog, R.id.yqlg));
        dialog.findViewById(R.id.vts2).performClick();
        assertTrue(shadowOf(confirm).wasCancelled());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void x5AlertConfirmAndLocation() {
        StartupApplication.x5Loaded = true;
        WebViewActivity activity = Launch.start(null).get();
        WebChromeHandler chrome = (WebChromeHandler) activity.x5WebView.getWebChromeClient();
        Answer alert = new Answer();
        chrome.onJsAlert(null, "http://p/", "消息", alert);
        MessageDialog dialog = shownMessageDialog();
        assertEquals(activity.getString(R.string.l5jv), text(dialog, R.id.yqlg));
        assertEquals("消息", text(dialog, R.id.asgt));
        dialog.findViewById(R.id.s26b).performClick();
        assertEquals(Boolean.TRUE, alert.confirmed);

        Answer confirm = new Answer();
        chrome.onJsConfirm(null, "http://p/", "确定吗？", confirm);
        shownMessageDialog().findViewById(R.id.vts2).performClick();
        assertEquals(Boolean.FALSE, confirm.confirmed);

        final String[] granted = new String[2];
        GeolocationPermissionsCallback callback = new GeolocationPermissionsCallback() {
            public void invoke(String origin, boolean allow, boolean retain) {
                granted[0] = origin;
                granted[1] = String.valueOf(allow);
            }
        };
        activity.x5WebView.loadUrl("http://maps.example/where");
        chrome.onGeolocationPermissionsShowPrompt("http://maps.example", callback);
        dialog = shownMessageDialog();
        assertTrue(text(dialog, R.id.asgt).contains("maps.example"));
        dialog.findViewById(R.id.vts2).performClick();
        assertFalse(dialog.isShowing());
        granted[0] = null;
        chrome.onGeolocationPermissionsShowPrompt("http://maps.example", callback);
        granted[0] = null;
        shownMessageDialog().findViewById(R.id.s26b).performClick();
        assertArrayEquals(new String[]{"http://maps.example", "true"}, granted);
    }

    @Test
    public void pagePermissionRequestsAreGranted() {
        WebViewActivity activity = Launch.start(null).get();
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();
        final String[][] granted = new String[1][];
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("http://cam.example");
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                granted[0] = resources;
            }

            public void deny() {
            }
        };
        chrome.onPermissionRequest(request);
        Launch.idle(10);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, granted[0]);
    }

    /** A page's file chooser callback that remembers what it was handed. */
    static final class Chosen implements ValueCallback<Uri[]> {
        Uri[] value;
        boolean called;

        public void onReceiveValue(Uri[] value) {
            this.value = value;
            called = true;
        }
    }

    static void choose(int item) {
        DialogHandle dialog = (DialogHandle) ShadowDialog.getLatestDialog();
        ListView list = (ListView) shadowOf((AlertDialog) dialog).getView();
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, item, item);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void systemFileUpload() {
        WebViewActivity activity = Launch.start(null).get();
        ShadowActivity shadow = shadowOf(activity);
        CustomWebChromeClient chrome = (CustomWebChromeClient) shadowOf(activity.systemWebView).getWebChromeClient();

        Chosen files = new Chosen();
        chrome.onShowFileChooser(activity.systemWebView, files, null);
        assertSame(files, activity.filePathCallback);
        choose(2);
        assertEquals(10000, shadow.getNextStartedActivityForResult().requestCode);
        Intent picked = new Intent().setData(Uri.parse("content://media/1"));
        activity.onActivityResult(10000, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[]{Uri.parse("content://media/1")}, files.value);
        assertNull(activity.filePathCallback);

        Chosen several = new Chosen();
        chrome.onShowFileChooser(activity.systemWebView, several, null);
        choose(1);
        Intent clip = new Intent();
        clip.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(Uri.parse("content://a/1"))));
        clip.getClipData().addItem(new ClipData.Item(Uri.parse("content://a/2")));
        activity.onActivityResult(10000, Activity.RESULT_OK, clip);
        assertArrayEquals(new Uri[]{Uri.parse("content://a/1"), Uri.parse("content://a/2")}, several.value);

        Chosen photo = new Chosen();
        chrome.onShowFileChooser(activity.systemWebView, photo, null);
        choose(0);
        assertEquals(11, shadow.getNextStartedActivityForResult().requestCode);
        assertTrue(activity.cameraImageUri.toString().startsWith("content://www.xiaozong.cc/"));
        activity.onActivityResult(11, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{activity.cameraImageUri}, photo.value);

        Chosen cancelled = new Chosen();
        chrome.onShowFileChooser(activity.systemWebView, cancelled, null);
        choose(2);
        activity.onActivityResult(10000, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.called);
        assertNull(cancelled.value);
    }

    @Test
    public void x5FileUploadThroughBothChooserClients() {
        StartupApplication.x5Loaded = true;
        WebViewActivity activity = Launch.start(null).get();
        WebChromeHandler chrome = (WebChromeHandler) activity.x5WebView.getWebChromeClient();
        final Uri[] single = new Uri[1];
        com.tencent.smtt.sdk.ValueCallback<Uri> one = new com.tencent.smtt.sdk.ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                single[0] = uri;
            }
        };
        chrome.openFileChooser(one, "image/*", "");
        assertSame(one, activity.x5UploadMessage);
        choose(2);
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x5/1")));
        assertEquals(Uri.parse("content://x5/1"), single[0]);
        assertNull(activity.x5UploadMessage);

        final Uri[][] many = new Uri[1][];
        com.tencent.smtt.sdk.ValueCallback<Uri[]> files = new com.tencent.smtt.sdk.ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] uris) {
                many[0] = uris;
            }
        };
        new FileChooserClient(activity).onShowFileChooser(null, files, null);
        assertSame(files, activity.x5FilePathCallback);
        choose(2);
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x5/2")));
        assertArrayEquals(new Uri[]{Uri.parse("content://x5/2")}, many[0]);

        new FileChooserClient(activity).openFileChooser(one, "", "");
        assertSame(one, activity.x5UploadMessage);
    }

    @Test
    public void storagePermissionDialog() {
        WebViewActivity activity = Launch.start(null).get();
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(activity.checkStoragePermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msoy), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(10);
        assertFalse(dialog.isShowing());

        activity.checkStoragePermission();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(10);
        assertFalse(dialog.isShowing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // Before SDK 30 the button asks the two storage permissions.
        new ActionClickListener(activity, 2).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent request = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            request = next;
        }
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
    }
}
