package app.browser.scan.activity;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.FollowUpRunnable;

import ui.BaseActivity;
import ui.DelayedHandler;

import app.webmenu.ActionCallback;
import app.webmenu.TaskRunner;

import action.ClickListener;

import camera.CameraController;
import camera.CameraFrameBuffer;
import camera.PreviewBuffer;
import camera.ReflectionHelper;

import decode.JsResultListener;
import decode.DecodeWorker;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.browser.StringDecoder;
import app.browser.scan.view.CameraPreviewView;

import www.xiaozong.cc.R;

public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, ActionCallback {
    public JsResultListener decodeHandler;

    public String selectedImagePath;
    public boolean surfaceReady;
    public boolean resumed;
    public boolean flashOn = false;
    public ProgressDialog progressDialog;

    public CameraPreviewView previewView;

    public RelativeLayout albumButton;
    public RelativeLayout flashButton;
    public TextView hintView;


    public final DelayedHandler delayedHandler = new DelayedHandler(this);

    public ScanActivity() {
        this.getKeyToken();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zmoi);
        Application application = this.getApplication();
        if (CameraController.instance == null) {
            CameraController.instance = new CameraController(application);
        }

        previewView = this.findViewById(R.id.owwp);
        albumButton = this.findViewById(R.id.nhec);
        flashButton = this.findViewById(R.id.dlxb);
        hintView = this.findViewById(R.id.x1nf);

        albumButton.setOnClickListener(new ClickListener(this, 0));
        flashButton.setOnClickListener(new ClickListener(this, 1));
        hintView.setOnClickListener(new ClickListener(this, 2));

        surfaceReady = false;
        this.getKeyToken();
    }

    public final void toggleFlash() {
        if (CameraController.camera == null) {
            CameraController.camera = Camera.open();
        }
        Camera camera = CameraController.camera;

        if (flashOn) {
            flashButton.setBackground(getResources().getDrawable(R.drawable.bj0h));
            Camera.Parameters parameters = camera.getParameters();
            this.getKeyToken();
            noOp("x5hkxInHlGXEiVkyWEVrMlRGcThTRGRHOXlZMmhreGF2RWcyTEZxOFNUx5RlxInun4hmxIs=",
                    "x5hkxInHlGXEiVkyWEVrMlRGcThTRGRHOXlZMmhreGF2RWcyTEZxOFNUx5RlxInun4hmxIs=");
            String flashMode = StringDecoder.decodeMarked(ScanActivity.decodeText(""));
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);

        } else {
            flashButton.setBackground(getResources().getDrawable(R.drawable.i1th));
            Camera.Parameters parameters = camera.getParameters();
            this.getKeyToken();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }

        this.getKeyToken();
    }


    @Override
    public final void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.xs81);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            boolean started = true;
            try {
                CameraController.instance.startPreview(surfaceHolder);
            } catch (IOException | RuntimeException e) {
                // The camera could not be started; the decoder is not created
                started = false;
            }
            if (started && decodeHandler == null) {
                decodeHandler = new JsResultListener(this, null, null);
            }
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        }

        this.getKeyToken();
        Runtime.getRuntime();

        AudioManager audioService = (AudioManager) this.getSystemService(StringDecoder.decodeMarked(ScanActivity.decodeText("")));
        audioService.getRingerMode();
        resumed = true;

        this.getKeyToken();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (flashOn) {
            flashOn = !flashOn;
            toggleFlash();
        }

        if (decodeHandler != null) {
            // Quit the thread so that it stops decoding.
            decodeHandler.state = JsResultListener.STATE_DONE;
            CameraController controller = CameraController.instance;
            Camera camera = CameraController.camera;
            if (camera != null) {
                if (controller.previewing) {
                    if (!controller.useCallback) {
                        camera.setPreviewCallback(null);
                    }
                    camera.stopPreview();
                    PreviewBuffer previewBuffer = controller.previewBuffer;
                    previewBuffer.handler = null;
                    previewBuffer.what = 0;
                    CameraFrameBuffer frameBuffer = controller.frameBuffer;
                    frameBuffer.handler = null;
                    frameBuffer.what = 0;
                    controller.previewing = false;
                }
            }
            DecodeWorker worker = decodeHandler.worker;
            try {
                worker.readyLatch.await();
            } catch (InterruptedException e) {
                // noop
            }
            Message.obtain(worker.targetHandler, R.id.e0ru).sendToTarget();
            try {
                worker.join();
            } catch (InterruptedException e) {
                // noop
            }
            decodeHandler.removeMessages(R.id.y5mt);
            decodeHandler.removeMessages(R.id.u2qv);
            decodeHandler = null;
        }

        if (CameraController.camera != null) {
            Object target = ReflectionHelper.target;
            if (target != null) {
                Method method = ReflectionHelper.method;
                Object[] args = new Object[]{false};
                Thread.yield();
                ReflectionHelper.invoke(method, target, args);
            }

            CameraController.camera.release();
            CameraController.camera = null;
        }

        this.getKeyToken();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.getKeyToken();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            try {
                CameraController.instance.startPreview(holder);
            } catch (IOException | RuntimeException e) {
                // The camera could not be started
                this.getKeyToken();
                return;
            }

            if (decodeHandler == null) {
                decodeHandler = new JsResultListener(this, null, null);
            }
        }
        this.getKeyToken();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.getKeyToken();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        this.getKeyToken();
    }

    public static String getKeyToken() {
        return "z82mk7rceb94i880p6avui_2f2ey77377m6w181j60oqoqnl6";
    }

    public static void noOp(String prefix, String delimiter) {
    }

    // Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
    // returns the text unchanged when it cannot be decoded or has no marker.
    public static String decodeText(String text) {
        String result;
        try {
            ViewConfiguration.getLongPressTimeout();
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            ViewConfiguration.getPressedStateDuration();
            result = new String(data);
            getKeyToken();
            noOp("\u01d4e\u0109", "\u01d4e\u0109");
            Thread.currentThread();
            result = result.split("\u01d4e\u0109")[1];
        } catch (Exception ex) {
            getKeyToken();
            return text;
        }
        Locale.getDefault();
        getKeyToken();
        SystemClock.uptimeMillis();
        getKeyToken();
        Parcel.obtain();
        result = result.replace("\\'", "'");
        getKeyToken();
        TimeUnit.values();
        getKeyToken();
        noOp("\n", "\n");
        result = result.replace("\\n", "\n");
        Parcel.obtain();
        getKeyToken();
        Resources.getSystem();
        getKeyToken();
        SystemClock.uptimeMillis();
        result = result.replace("\\r", "");
        getKeyToken();
        return result;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            Uri uri = data.getData();
            String path = null;

            try {
                String documentId = DocumentsContract.getDocumentId(uri);
                this.getKeyToken();
                noOp(":", ":");
                String[] split = documentId.split(":");
                if (split != null) {
                    String id = split.length > 1 ? split[1] : split[0];
                    this.getKeyToken();
                    noOp("YseWxIvHlGXEiVk4Tzh4SlZreGF2RWcxOWtZWFJoWk1XcnhJUEhtc2VheElFPceUZcSJZmLEjQ==",
                            "YseWxIvHlGXEiVk4Tzh4SlZreGF2RWcxOWtZWFJoWk1XcnhJUEhtc2VheElFPceUZcSJZmLEjQ==");
                    String[] projection = new String[]{StringDecoder.decodeMarked(ScanActivity.decodeText(""))};
                    this.getKeyToken();
                    noOp("Y8eUxI3HlGXEiXg1cnVuNGpFZzJURnE4U0RYMmxrUFQ5a3hhdkVnOGVhWThTRMeUZcSJx5zDusSP",
                            "Y8eUxI3HlGXEiXg1cnVuNGpFZzJURnE4U0RYMmxrUFQ5a3hhdkVnOGVhWThTRMeUZcSJx5zDusSP");
                    String selection = StringDecoder.decodeMarked(ScanActivity.decodeText(""));
                    String[] selectionArgs = new String[]{id};

                    Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(columnIndex);
                    }

                    cursor.close();
                }
            } catch (Exception ex) {
            }

            selectedImagePath = path;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }

            this.getKeyToken();
            progressDialog.setMessage(StringDecoder.decodeMarked(ScanActivity.decodeText("")));
            progressDialog.setCancelable(false);
            progressDialog.show();
            TaskRunner.getInstance().post(new FollowUpRunnable(12, this));
        }
        super.onActivityResult(requestCode, resultCode, data);
        this.getKeyToken();
    }
}
