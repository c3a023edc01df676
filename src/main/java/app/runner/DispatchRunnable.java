/*
 * Packs one of fourteen small actions into a single Runnable: an int kind picks the branch in
 * run(), and two untyped slots, primary and payload, carry that branch's operands, cast to the
 * types it needs. The branches cover menu popup showing, lifecycle-callback bookkeeping, a
 * reflective stop call, event delivery and dispatch, task removal, URL loading, download handoff,
 * web permission requests, a file broadcast with a confirmation dialog, and a toast. Text
 * constants are Base64 strings turned into readable text by decodeText and then passed through
 * StringDecoder.decodeMarked before use. A caller must pair each kind with operands of the right
 * types, or run() throws ClassCastException.
 */
package app.runner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import androidx.activity.FollowUpRunnable;
import androidx.fragment.app.EventReceiver;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.action.DownloadStarter;
import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.compat.ActivityRestarter;
import app.permission.PermissionHelper;
import app.compat.RecreationCallbacks;
import app.dialog.ActivityHolder;
import app.dialog.DialogBuilder;
import app.dialog.DialogParams;
import app.events.Event;
import app.events.EventBus;
import app.install.Task;
import app.install.TaskListener;
import app.install.TaskTracker;
import app.listener.DialogClickListener;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.webmenu.StringTable;
import app.webmenu.Registry;
import app.webview.CustomWebChromeClient;
import app.webview.WebChromeHandler;

import www.xiaozong.cc.R;

// A single Runnable type whose action is selected by kind.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 12 each have a case, and any other value falls to
     * the default branch, which shows a toast.
     */
    public final int kind;

    /**
     * First operand. Its type depends on kind, for example MenuPresenter for 0, Registry for 4,
     * TaskTracker for 5 and File for 12.
     */
    public final Object primary;

    /**
     * Second operand, also typed per kind, for example the URL String for 7 and 8 or the Context
     * for 12 and the default branch.
     */
    public final Object payload;

    /**
     * Takes its arguments in the order primary, kind, payload. The other two-operand constructor
     * sets the same fields but with the int last.
     */
    public DispatchRunnable(Object primary, int kind, Object payload) {
        this.kind = kind;
        this.primary = primary;
        this.payload = payload;
        marker();
    }

    /**
     * Takes its arguments in the order payload, primary, kind. Because the int sits in a different
     * position, the compiler picks the overload, but swapping the two Object arguments compiles
     * silently and gives the wrong operands.
     */
    public DispatchRunnable(Object payload, Object primary, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.primary = primary;
        marker();
    }

    /**
     * Builds a kind 6 runnable. The bus is the dispatch target and a new Registry(10) is the event
     * source that run() drains one event from.
     */
    public DispatchRunnable(EventBus eventBus) {
        this.kind = 6;
        this.primary = eventBus;
        payload = new Registry(10);
        marker();
    }

    /**
     * Returns the same constant string on every call and has no side effects, so none of the calls
     * to it change behaviour.
     */
    public static String marker() {
        return "ryfzlj7w3octd7b_ebb_haprm8654o3kcbz54m7sgih9_t4";
    }

    /**
     * Base64-decodes the input, splits the text on a three-character separator and keeps only the
     * second piece. It then unescapes literal backslash sequences. Null or malformed input, or
     * text with fewer than two pieces, lands in the catch and returns the input unchanged.
     * Example: decoded text "A<sep>B\\nC<sep>D" yields chunks[1] "B\\nC", which becomes B, a
     * newline, then C.
     */
    public static String decodeText(String sourceText) {
        String payload;
        try {
            Locale.getDefault();
            byte[] decoded = Base64.decode(sourceText, Base64.DEFAULT);
            Looper.getMainLooper();
            // Uses the platform default charset, so the result depends on the device charset for
            // non-ASCII bytes.
            String decodedLine = new String(decoded);
            marker();
            note("ǜfē", "ǜfē");
            // split treats its argument as a regex. The separator holds no metacharacters, so it
            // matches literally. Taking index 1 throws when there is only one piece, which the
            // catch turns into returning the input.
            String[] chunks = decodedLine.split("ǜfē");
            payload = chunks[1];
        } catch (Exception exception) {
            marker();
            // The fallback returns the original Base64 text, not an empty string, so callers still
            // get some value on failure.
            return sourceText;
        }
        System.currentTimeMillis();
        marker();
        SystemClock.uptimeMillis();
        marker();
        note("'", "'");
        // Turns the two-character sequence backslash-quote into a quote. The next steps turn
        // backslash-n into a real newline, while backslash-r is dropped entirely rather than
        // turned into a carriage return.
        payload = payload.replace("\\'", "'");
        Collections.emptySet();
        marker();
        note("\\n", "\\n");
        marker();
        VelocityTracker.obtain();
        payload = payload.replace("\\n", "\n");
        Locale.getDefault();
        marker();
        Executors.defaultThreadFactory();
        marker();
        note("", "");
        payload = payload.replace("\\r", "");
        System.nanoTime();
        marker();
        return payload;
    }

    // Does nothing.
    public static void note(String left, String right) {
    }

    @Override
    public final void run() {
        // Each case ends with return, except the default branch, which is last, so exactly one
        // action runs per call.
        switch (this.kind) {
            case 0: {
                // Kind 0 first tells the menu's callback that the mode changed. It then tries to
                // show the popup and remember it, and finally clears pendingOpen on every path.
                MenuPresenter dispatcher = (MenuPresenter) primary;
                MenuModel menu = dispatcher.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onModeChange(menu);
                    }
                }
                View rootView = (View) dispatcher.menuView;
                // A null window token means the menu view is not attached to a window, so the
                // popup is neither shown nor recorded.
                if (rootView != null && rootView.getWindowToken() != null) {
                    WebHost webHost = (WebHost) payload;
                    boolean ready;
                    if (webHost.isShowing()) {
                        ready = true;
                    } else if (webHost.anchor != null) {
                        webHost.show(0, 0, false, false);
                        ready = true;
                    } else {
                        ready = false;
                    }
                    if (ready) {
                        dispatcher.overflowPopup = webHost;
                    }
                }
                // Cleared whether or not the popup was shown.
                dispatcher.pendingOpen = null;
                marker();
                return;
            }
            case 1: {
                ((RecreationCallbacks) payload).token = primary;
                marker();
                return;
            }
            case 2: {
                // Kind 2 detaches the callbacks so the application stops reporting activity
                // lifecycle events to them.
                Application application = (Application) payload;
                RecreationCallbacks callbacks = (RecreationCallbacks) primary;
                System.nanoTime();
                application.unregisterActivityLifecycleCallbacks(callbacks);
                marker();
                return;
            }
            case 3: {
                try {
                    // Kind 3 calls a stop method reflectively on payload. If the three-argument
                    // variant was found, it is called with primary, false and a decoded text
                    // argument. Otherwise the two-argument variant is called with primary and
                    // false.
                    Method showMethod = ActivityRestarter.stopWithReasonMethod;
                    Method fallbackMethod;
                    Object[] args;
                    if (showMethod != null) {
                        fallbackMethod = showMethod;
                        Object[] objArray = new Object[3];
                        objArray[0] = primary;
                        objArray[1] = Boolean.FALSE;
                        marker();
                        note("YseUxJHHnGbEk3g1Wmt4SXRreGF2RWcwRndjRU52YlhCaGRDQnlaV055WldGMGFXOXVaTVdyeElQdW40akhtc1NOx5xmxJPDvMeaxJE=", "YseUxJHHnGbEk3g1Wmt4SXRreGF2RWcwRndjRU52YlhCaGRDQnlaV055WldGMGFXOXVaTVdyeElQdW40akhtc1NOx5xmxJPDvMeaxJE=");
                        String encoded = "YseUxJHHnGbEk3g1Wmt4SXRreGF2RWcwRndjRU52YlhCaGRDQnlaV055WldGMGFXOXVaTVdyeElQdW40akhtc1NOx5xmxJPDvMeaxJE=";
                        objArray[2] = StringDecoder.decodeMarked(decodeText(encoded));
                        ViewConfiguration.getLongPressTimeout();
                        args = objArray;
                    } else {
                        fallbackMethod = ActivityRestarter.stopMethod;
                        Object[] objArray = new Object[2];
                        objArray[0] = primary;
                        objArray[1] = Boolean.FALSE;
                        Thread.currentThread();
                        args = objArray;
                    }
                    // If both methods are null, this throws NullPointerException. That is a
                    // RuntimeException subclass, so the first catch swallows it without
                    // rethrowing.
                    fallbackMethod.invoke(payload, args);
                } catch (RuntimeException runtimeException) {
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null) {
                        String exceptionMessage = runtimeException.getMessage();
                        marker();
                        Resources.getSystem();
                        String encoded = "w7nun4jEg8ecZsSTN3ArSXg1akVrV1RGcThTRFZXNWhZbXhsSUhSdklITjBiM0JreGF2RWcyWml4Sk09x5xmxJNl7p+IxIM=";
                        String decoded = decodeText(encoded);
                        String prefix = StringDecoder.decodeMarked(decoded);
                        if (exceptionMessage.startsWith(prefix)) {
                            throw runtimeException;
                        }
                    }
                } catch (Throwable throwable) {
                    marker();
                    SystemClock.elapsedRealtime();
                    String encoded = "w7lkxJPHnGbEkzdwK0l3N3pFaldURnE4U0RRV04wYVhacGRIbFNaV055WldGMGIzSmt4YXZFZzJYSGxzU1DHnGbEk8eYw7zEkw==";
                    String decoded = decodeText(encoded);
                    String tag = StringDecoder.decodeMarked(decoded);
                    marker();
                    note("x5bHlsSVx5xmxJNZc1dyeEk5a3hhdkVnMFY0WTJWd2RHbHZiaUIzYUdsc1pTQnBiblp2YTJsdVp5QndaWEptYjNKdFUzUnZjRUZqZEdsMmFYUjVaTVdyeElQSGx1NmZpTVNSx5xmxJNjw7zEgQ==", "x5bHlsSVx5xmxJNZc1dyeEk5a3hhdkVnMFY0WTJWd2RHbHZiaUIzYUdsc1pTQnBiblp2YTJsdVp5QndaWEptYjNKdFUzUnZjRUZqZEdsMmFYUjVaTVdyeElQSGx1NmZpTVNSx5xmxJNjw7zEgQ==");
                    String message = decodeText("");
                    String logMessage = StringDecoder.decodeMarked(message);
                    Log.e(tag, logMessage, throwable);
                }
                marker();
                return;
            }
            case 4: {
                // Kind 4 delivers the source to the receiver list stored under a decoded key in
                // the registry's map. A null source throws IllegalArgumentException instead.
                Registry registry = (Registry) primary;
                EventReceiver source = (EventReceiver) payload;
                if (source != null) {
                    marker();
                    String encoded = "ZmLEjcecZsSTWW1YRWgyVEZxOFNEWlhabGJuUXVjMlZ5ZG1salpTNWpiMjV1WldOMExtTm9ZVzVuWldSa3hhdkVnKzZmaUdiRWlRPT3HnGbEk8WrZsSN";
                    String decoded = decodeText(encoded);
                    String tag = StringDecoder.decodeMarked(decoded);
                    HashMap<String, LinkedList<EventReceiver>> cache = (HashMap<String, LinkedList<EventReceiver>>) registry.entries;
                    LinkedList<EventReceiver> receivers = cache.get(tag);
                    if (receivers == null) {
                        // Interning gives every equal key the same String object to lock on, and
                        // the map is read again while that lock is held. If it is still missing,
                        // nothing is delivered.
                        synchronized (tag.intern()) {
                            HashMap<String, LinkedList<EventReceiver>> cache2 = (HashMap<String, LinkedList<EventReceiver>>) registry.entries;
                            receivers = cache2.get(tag);
                        }
                    }
                    if (receivers != null) {
                        Registry.deliver(receivers, source);
                    }
                    marker();
                    return;
                }
                // Dereferences the registry, so a null registry throws NullPointerException before
                // the IllegalArgumentException below.
                registry.getClass();
                marker();
                note("x5zDusSPx5xmxJN4YXRpeElsa3hhdkVnMlYyWlc1MElHMTFjM1FnYm05MElHSmxJRzUxYkd3aFpNV3J4SU5oWmNTTMecZsSTw7llxI8=", "x5zDusSPx5xmxJN4YXRpeElsa3hhdkVnMlYyWlc1MElHMTFjM1FnYm05MElHSmxJRzUxYkd3aFpNV3J4SU5oWmNTTMecZsSTw7llxI8=");
                String baseMessage = StringDecoder.decodeMarked(decodeText(""));
                throw new IllegalArgumentException(baseMessage);
            }
            case 5: {
                // Kind 5 notifies the host's listener first, then drops the task from the active
                // collection.
                TaskTracker tracker = (TaskTracker) primary;
                TaskListener listener = (TaskListener) tracker.host.listener;
                Task task = (Task) payload;
                listener.onRemoved(task);
                // Boxing picks remove(Object), so on a list the id is matched as a value and never
                // used as an index.
                tracker.active.remove(Integer.valueOf(task.id));
                marker();
                return;
            }
            case 6: {
                // Kind 6 pulls one event from the registry built by the EventBus constructor. An
                // empty registry is treated as a broken invariant and throws
                // IllegalStateException.
                Event dispatchEvent = ((Registry) payload).next();
                if (dispatchEvent == null) {
                    marker();
                    note("w7rHmsSLx5xmxJNaTWVjeElWa3hhdkVnMDV2SUhCbGJtUnBibWNnY0c5emRDQmhkbUZwYkdGaWJHVmt4YXZFZzhlY3g1YkVodz09x5xmxJPFq8O8xIs=", "w7rHmsSLx5xmxJNaTWVjeElWa3hhdkVnMDV2SUhCbGJtUnBibWNnY0c5emRDQmhkbUZwYkdGaWJHVmt4YXZFZzhlY3g1YkVodz09x5xmxJPFq8O8xIs=");
                    String baseMessage = StringDecoder.decodeMarked(decodeText(""));
                    throw new IllegalStateException(baseMessage);
                }
                ((EventBus) primary).dispatch(dispatchEvent);
                marker();
                return;
            }
            case 7: {
                ((WebViewActivity) primary).loadUrl((String) payload);
                marker();
                return;
            }
            case 8: {
                // Kind 8 offers the URL to the activity's download handler. Only when the handler
                // returns false does it post a follow-up, with code 10 and this runnable, to the
                // main handler.
                ActivityHolder host = (ActivityHolder) primary;
                WebViewActivity activity = (WebViewActivity) host.target;
                if (!activity.handleDownload(activity.activity, (String) payload)) {
                    activity.mainHandler.post(new FollowUpRunnable(10, this));
                }
                marker();
                return;
            }
            case 9: {
                // Kind 9 follows the same handoff as kind 8, but reaches the activity through a
                // DownloadStarter and posts code 11.
                DownloadStarter downloadStarter = (DownloadStarter) primary;
                WebViewActivity activity = downloadStarter.host;
                if (!activity.handleDownload(activity.activity, (String) payload)) {
                    downloadStarter.host.mainHandler.post(new FollowUpRunnable(11, this));
                }
                marker();
                return;
            }
            case 10: {
                // Kind 10 maps the web page's requested resources to at most one Android
                // permission name. It requests that permission if needed, then grants every
                // requested resource to the page regardless of the outcome.
                CustomWebChromeClient webChromeClient = (CustomWebChromeClient) primary;
                PermissionRequest permissionRequest = (PermissionRequest) payload;
                String[] resources = permissionRequest.getResources();
                webChromeClient.getClass();
                int resourceCount = resources.length;
                marker();
                String result = "";
                // result is overwritten on each matching pass, so when several resources match,
                // the value from the last matching resource wins.
                for (int index = 0; index < resourceCount; index++) {
                    String resource = resources[index];
                    marker();
                    SystemClock.uptimeMillis();
                    String encoded = "xathxJHHnGbEk3c3cGh4SXRreGF2RWcwRlZSRWxQWDBOQlVGUlZVa1ZreGF2RWc4ZWNaY1NOx5xmxJPHlGPEkQ==";
                    String decoded = decodeText(encoded);
                    String normalized = StringDecoder.decodeMarked(decoded);
                    // This first check picks a candidate permission from what the resource name
                    // contains. The later checks can replace it.
                    if (!resource.contains(normalized)) {
                        marker();
                        note("x5TFq8STx5xmxJNaV1hFaldURnE4U0RUVWxFU1Y5VFdWTkZXR1RGcThTRFpHWEVqdz09x5xmxJNkx5jEkw==", "x5TFq8STx5xmxJNaV1hFaldURnE4U0RUVWxFU1Y5VFdWTkZXR1RGcThTRFpHWEVqdz09x5xmxJNkx5jEkw==");
                        if (resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                            marker();
                            note("YceWxJXHnGbEk3hhdkR2TVNQWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJTmx4NVRFa1E9PcecZsSTZmXEgQ==", "YceWxJXHnGbEk3hhdkR2TVNQWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJTmx4NVRFa1E9PcecZsSTZmXEgQ==");
                            result = StringDecoder.decodeMarked(decodeText(""));
                        }
                    } else {
                        marker();
                        note("YceWxJXHnGbEk3hhdkR2TVNQWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJTmx4NVRFa1E9PcecZsSTZmXEgQ==", "YceWxJXHnGbEk3hhdkR2TVNQWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJTmx4NVRFa1E9PcecZsSTZmXEgQ==");
                        result = StringDecoder.decodeMarked(decodeText(""));
                    }
                    marker();
                    ViewConfiguration.getLongPressTimeout();
                    // A resource containing neither of these two decoded strings hits continue,
                    // which keeps the candidate set above. Otherwise the grant string below
                    // overrides it.
                    if (!resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                        marker();
                        note("Ye6fiMSFx5xmxJN4NXBoeEpOa3hhdkVnMVpKUkVWUFgwTkJVRlJWVWtWa3hhdkVnMkhIbU1TVsecZsSTZmHEhQ==", "Ye6fiMSFx5xmxJN4NXBoeEpOa3hhdkVnMVpKUkVWUFgwTkJVRlJWVWtWa3hhdkVnMkhIbU1TVsecZsSTZmHEhQ==");
                        if (!resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                            continue;
                        }
                    }
                    marker();
                    Executors.defaultThreadFactory();
                    String grantEncoded = "Y2TEh8ecZsSTeDVwaHhJRmt4YXZFZzJGdVpISnZhV1F1Y0dWeWJXbHpjMmx2Ymk1RFFVMUZVa0ZreGF2RWc4TzZ4NWpFZ3c9PcecZsSTx5pmxIc=";
                    String grantDecoded = decodeText(grantEncoded);
                    result = StringDecoder.decodeMarked(grantDecoded);
                }
                // An empty result means no resource matched, so no runtime permission check or
                // request happens.
                if (!"".equals(result)) {
                    Context context = webChromeClient.host.context;
                    String[] permissions = new String[]{result};
                    if (context != null) {
                        Boolean granted;
                        // Runtime permissions exist only from API 23. On older releases the
                        // permission counts as granted at install time.
                        if (Build.VERSION.SDK_INT >= 23) {
                            boolean pending = false;
                            for (String permission : permissions) {
                                if (PermissionHelper.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                                    pending = true;
                                    break;
                                }
                            }
                            if (pending) {
                                // The request is asynchronous and the context must be an Activity,
                                // or this cast throws ClassCastException. Until the user answers,
                                // the permission counts as not granted.
                                PermissionHelper.requestPermissions((Activity) context, permissions);
                                granted = Boolean.FALSE;
                            } else {
                                granted = Boolean.TRUE;
                            }
                        } else {
                            granted = Boolean.TRUE;
                        }
                        // While the permission is still pending, a decoded message is toasted to
                        // the user.
                        if (!granted.booleanValue()) {
                            marker();
                            note("x5RlxInHnGbEk1lXTEVnMlRGcThTRDVwMkQ2Wm1RNksrMzVyR0M1YVN4NkxTbFpNV3J4SVBIbHNXcnhJVT3HnGbEk2XHmMSJ", "x5RlxInHnGbEk1lXTEVnMlRGcThTRDVwMkQ2Wm1RNksrMzVyR0M1YVN4NkxTbFpNV3J4SVBIbHNXcnhJVT3HnGbEk2XHmMSJ");
                            String encoded = "x5RlxInHnGbEk1lXTEVnMlRGcThTRDVwMkQ2Wm1RNksrMzVyR0M1YVN4NkxTbFpNV3J4SVBIbHNXcnhJVT3HnGbEk2XHmMSJ";
                            String decoded = decodeText(encoded);
                            String message = StringDecoder.decodeMarked(decoded);
                            StringTable.showToast(context, message);
                        }
                    }
                }
                // Reached on every path, including no match or a pending permission, so the page
                // always receives every resource it asked for.
                permissionRequest.grant(permissionRequest.getResources());
                marker();
                return;
            }
            case 11: {
                // Kind 11 repeats the kind 10 flow for the other browser engine's
                // PermissionRequest type. Here the context comes from
                // handler.controller.appContext.
                WebChromeHandler handler = (WebChromeHandler) primary;
                com.tencent.smtt.export.external.interfaces.PermissionRequest permissionRequest = (com.tencent.smtt.export.external.interfaces.PermissionRequest) payload;
                String[] resources = permissionRequest.getResources();
                handler.getClass();
                int resourceCount = resources.length;
                marker();
                System.nanoTime();
                String result = "";
                for (int index = 0; index < resourceCount; index++) {
                    String resource = resources[index];
                    marker();
                    note("ZMWrxIPHnGbEk3c3ckR2TVNSWk1XcnhJTkJWVVJKVDE5RFFWQlVWVkpGWk1XcnhJUEhtTU84eEpNPcecZsST7p+Ix5zEgw==", "ZMWrxIPHnGbEk3c3ckR2TVNSWk1XcnhJTkJWVVJKVDE5RFFWQlVWVkpGWk1XcnhJUEhtTU84eEpNPcecZsST7p+Ix5zEgw==");
                    if (!resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                        marker();
                        System.currentTimeMillis();
                        if (resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                            marker();
                            note("x5RhxIfHnGbEk3g1VEhsc1NCWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJUER2TWVheElNPcecZsSTYWLEhw==", "x5RhxIfHnGbEk3g1VEhsc1NCWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJUER2TWVheElNPcecZsSTYWLEhw==");
                            result = StringDecoder.decodeMarked(decodeText(""));
                        }
                    } else {
                        marker();
                        note("x5RhxIfHnGbEk3g1VEhsc1NCWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJUER2TWVheElNPcecZsSTYWLEhw==", "x5RhxIfHnGbEk3g1VEhsc1NCWk1XcnhJTmhibVJ5YjJsa0xuQmxjbTFwYzNOcGIyNHVVa1ZEVDFKRVgwRlZSRWxQWk1XcnhJUER2TWVheElNPcecZsSTYWLEhw==");
                        result = StringDecoder.decodeMarked(decodeText(""));
                    }
                    marker();
                    note("YcO5xInHnGbEk3g1Wmp4SU5reGF2RWcxQlNUMVJGUTFSRlJGOU5SVVJKUVY5SlJHVEZxOFNEdzd4bHhJVT3HnGbEk8O6x5bEiQ==", "YcO5xInHnGbEk3g1Wmp4SU5reGF2RWcxQlNUMVJGUTFSRlJGOU5SVVJKUVY5SlJHVEZxOFNEdzd4bHhJVT3HnGbEk8O6x5bEiQ==");
                    if (!resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                        marker();
                        note("7p+Iw7zEi8ecZsSTeDVUSG1zU0ZaTVdyeElOV1NVUkZUMTlEUVZCVVZWSkZaTVdyeElQRHZNZWF4SWM9x5xmxJPHmMO8xIs=", "7p+Iw7zEi8ecZsSTeDVUSG1zU0ZaTVdyeElOV1NVUkZUMTlEUVZCVVZWSkZaTVdyeElQRHZNZWF4SWM9x5xmxJPHmMO8xIs=");
                        if (!resource.contains(StringDecoder.decodeMarked(decodeText("")))) {
                            continue;
                        }
                    }
                    marker();
                    note("w7rHmMSNx5xmxJN4NVpqeElka3hhdkVnMkZ1WkhKdmFXUXVjR1Z5YldsemMybHZiaTVEUVUxRlVrRmt4YXZFZzhXcng1ckVpUT09x5xmxJPDuWPEjQ==", "w7rHmMSNx5xmxJN4NVpqeElka3hhdkVnMkZ1WkhKdmFXUXVjR1Z5YldsemMybHZiaTVEUVUxRlVrRmt4YXZFZzhXcng1ckVpUT09x5xmxJPDuWPEjQ==");
                    result = StringDecoder.decodeMarked(decodeText(""));
                }
                // Same check-then-request logic as kind 10. Below API 23, or when every permission
                // is already granted, no toast appears.
                if (!"".equals(result)) {
                    Context context = handler.controller.appContext;
                    String[] permissions = new String[]{result};
                    if (context != null) {
                        Boolean granted;
                        if (Build.VERSION.SDK_INT >= 23) {
                            boolean pending = false;
                            for (String permission : permissions) {
                                if (PermissionHelper.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                                    pending = true;
                                    break;
                                }
                            }
                            if (pending) {
                                PermissionHelper.requestPermissions((Activity) context, permissions);
                                granted = Boolean.FALSE;
                            } else {
                                granted = Boolean.TRUE;
                            }
                        } else {
                            granted = Boolean.TRUE;
                        }
                        if (!granted.booleanValue()) {
                            marker();
                            String encoded = "xatmxI/HnGbEk3c3ekZxOFNKWk1XcnhJUG1uWVBwbVpEb3I3Zm1zWUxscExIb3RLVmt4YXZFZzhlY3g1ckVpdz09x5xmxJPHmseaxI8=";
                            String decoded = decodeText(encoded);
                            String message = StringDecoder.decodeMarked(decoded);
                            StringTable.showToast(context, message);
                        }
                    }
                }
                // As in kind 10, every requested resource is granted no matter whether the
                // permission was obtained.
                permissionRequest.grant(permissionRequest.getResources());
                marker();
                return;
            }
            case 12: {
                // Kind 12 broadcasts an intent that carries the file's URI under a decoded action.
                // It then shows a confirmation dialog about the file.
                Context context = (Context) payload;
                File fileObj = (File) primary;
                Uri saveUri = Uri.fromFile(fileObj);
                marker();
                note("Y8eWxJXHnGbEk3c3bkhtTVNQWk1XcnhJTmhibVJ5YjJsa0xtbHVkR1Z1ZEM1aFkzUnBiMjR1VFVWRVNVRmZVME5CVGs1RlVsOVRRMEZPWDBaSlRFVmt4YXZFZzhPNVpNU1LHnGbEk2bDvMSB", "Y8eWxJXHnGbEk3c3bkhtTVNQWk1XcnhJTmhibVJ5YjJsa0xtbHVkR1Z1ZEM1aFkzUnBiMjR1VFVWRVNVRmZVME5CVGs1RlVsOVRRMEZPWDBaSlRFVmt4YXZFZzhPNVpNU1LHnGbEk2bDvMSB");
                String encoded = "Y8eWxJXHnGbEk3c3bkhtTVNQWk1XcnhJTmhibVJ5YjJsa0xtbHVkR1Z1ZEM1aFkzUnBiMjR1VFVWRVNVRmZVME5CVGs1RlVsOVRRMEZPWDBaSlRFVmt4YXZFZzhPNVpNU1LHnGbEk2bDvMSB";
                String decoded = decodeText(encoded);
                String action = StringDecoder.decodeMarked(decoded);
                Intent saveIntent = new Intent(action, saveUri);
                context.sendBroadcast(saveIntent);
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                DialogParams params = dialogBuilder.params;
                params.title = params.context.getText(R.string.rb87);
                // The message format's placeholder is filled with the File object's string form,
                // that is its path.
                params.message = String.format(context.getString(R.string.bsxb), fileObj);
                params.positiveText = params.context.getText(R.string.cika);
                // Both buttons share this runnable. The positive one uses listener code 1 and the
                // negative one code 0, so the listener can tell them apart.
                params.positiveListener = new DialogClickListener(this, 1);
                dialogBuilder.setNegativeListener(new DialogClickListener(this, 0));
                Dialog dialog = dialogBuilder.create();
                // Back presses and outside taps do not dismiss the dialog, so the user has to
                // choose one of the two buttons.
                dialog.setCancelable(false);
                dialog.show();
                marker();
                return;
            }
            default:
                // Any kind without a case lands here. payload must be a Context and primary the
                // message text, or the casts throw.
                Toast.makeText((Context) this.payload, (String) this.primary, Toast.LENGTH_LONG).show();
                marker();
        }
    }
}
