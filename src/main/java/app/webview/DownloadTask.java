/*
 * Saves a payload passed in as a data-URL-style string to a file. The MIME type sits between ':'
 * and ';' and the content follows ','. Afterwards it shows the saved path in a toast and passes
 * the file to MediaScanner. The constructor only stores fields, and all work happens in run, which
 * JsBridge.down schedules on the UI thread. run first gets its strings from
 * StringDecoder.decodeMarked and rejects file names that would escape appFolder. It then requests
 * storage permission when needed, makes a random name from the MIME type when none is given, and
 * writes through AppConfig.writeToFile. It may rename the file by its detected content type. Both
 * switch branches run the same steps.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.config.AppConfig;
import app.files.FileHasher;
import app.media.MediaScanner;
import app.permission.PermissionHelper;

import www.xiaozong.cc.R;

import app.webmenu.StringTable;

public final class DownloadTask implements Runnable {
	public final Context context;
	public final String fileName;
	public final String url;
	/**
	 * Selects a switch branch; 0 and every other value run identical steps.
	 */
	public final int mode;

	public DownloadTask(Context context, String fileName, String url, int mode) {
		this.mode = mode;
		this.context = context;
		this.fileName = fileName;
		this.url = url;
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
			SystemClock.elapsedRealtime();
			byte[] bytes = Base64.decode(text, Base64.DEFAULT);
			System.nanoTime();
			String decoded = new String(bytes);
			getMarker();
			note("af\u0111", "af\u0111");
			String[] part = decoded.split("af\u0111");
			System.currentTimeMillis();
			param = part[1];
		} catch (Exception e) {
			getMarker();
			return text;
		}

		SystemClock.elapsedRealtime();
		getMarker();
		Collections.emptySet();
		getMarker();
		note("'", "'");
		param = param.replace("\\\'", "'");
		Collections.emptySet();
		getMarker();
		System.currentTimeMillis();
		getMarker();
		VelocityTracker tracker = VelocityTracker.obtain();
		param = param.replace("\\n", "\n");
		Executors.defaultThreadFactory();
		getMarker();
		getMarker();
		System.currentTimeMillis();
		param = param.replace("\\r", "");
		System.currentTimeMillis();
		getMarker();
		return param;
	}

	// Returns a constant marker string.
	public static String getMarker() {
		return "cmxhpc3gqqa";
	}

	// Whether prefix + name resolves to a file inside the folder that prefix points into.
	private static boolean isInFolder(String prefix, String name) {
		try {
			File folder = new File(prefix + "_").getAbsoluteFile().getParentFile();
			String folderPath = folder.getCanonicalPath();
			String targetPath = new File(prefix + name).getCanonicalPath();

			// The trailing separator keeps a sibling such as "/a/bc/x" from matching the folder
			// "/a/b".
			if (!folderPath.endsWith(File.separator)) {
				folderPath = folderPath + File.separator;
			}

			return targetPath.startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void run() {
		getMarker();
		String nameChars = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		Thread.currentThread();
		String namePrefix = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		note("w7rFq8SBYWbEkXc3bGl4SlZreGF2RWd5OXpaR05oY21RdlVHbGpkSFZ5WlhNdlpNV3J4SU5tWThTQmFmxJFlx5rEgw==", "w7rFq8SBYWbEkXc3bGl4SlZreGF2RWd5OXpaR05oY21RdlVHbGpkSFZ5WlhNdlpNV3J4SU5tWThTQmFmxJFlx5rEgw==");
		String appFolder = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		Collections.emptySet();
		String outOfMemoryMessage = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		int intValue = ViewConfiguration.getLongPressTimeout();
		String targetDirectory = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		Collections.emptySet();
		getMarker();
		note(";", ";");
		String url = this.url;
		getMarker();
		note(".", ".");
		getMarker();
		note("w7lhxIdhZsSRN3ArSVljU0haTVdyeElQbWxvZmt1N2Jsa0kza3VJM21yYVBub2E1a3hhdkVnKzZmaU1PNXhJYz1hZsSRw7nDucSJ", "w7lhxIdhZsSRN3ArSVljU0haTVdyeElQbWxvZmt1N2Jsa0kza3VJM21yYVBub2E1a3hhdkVnKzZmaU1PNXhJYz1hZsSRw7nDucSJ");
		String invalidNameMessage = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		note("ZGLEiWFmxJF4NXJIbE1TSlpNV3J4SU5oYm1SeWIybGtMbkJsY20xcGMzTnBiMjR1VWtWQlJGOUZXRlJGVWs1QlRGOVRWRTlTUVVkRlpNV3J4SVBEdWNPOHhJaz1hZsSRYcWrxIs=", "ZGLEiWFmxJF4NXJIbE1TSlpNV3J4SU5oYm1SeWIybGtMbkJsY20xcGMzTnBiMjR1VWtWQlJGOUZXRlJGVWs1QlRGOVRWRTlTUVVkRlpNV3J4SVBEdWNPOHhJaz1hZsSRYcWrxIs=");
		String requestedPermission = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		Locale locale = Locale.getDefault();
		String fileName = this.fileName;
		getMarker();
		note("xavDvMSLYWbEkTdwK0l4NWJFaTJURnE4U0Q1cGFINUx1MjVMaUw2TDI5NWFTeDZMU2xaTVdyeElQSG1PNmZpTVNMYWbEkcO8Y8SN", "xavDvMSLYWbEkTdwK0l4NWJFaTJURnE4U0Q1cGFINUx1MjVMaUw2TDI5NWFTeDZMU2xaTVdyeElQSG1PNmZpTVNMYWbEkcO8Y8SN");
		String errorMessage = StringDecoder.decodeMarked(decodeText(""));
		Context context = this.context;
		getMarker();
		note("YcecxI1hZsSRWWNPNnhJMWt4YXZFZzJGdVpISnZhV1F1Y0dWeWJXbHpjMmx2Ymk1WFVrbFVSVjlGV0ZSRlVrNUJURjlUVkU5U1FVZEZaTVdyeElQSG1NTzh4STA9YWbEkWNkxI8=", "YcecxI1hZsSRWWNPNnhJMWt4YXZFZzJGdVpISnZhV1F1Y0dWeWJXbHpjMmx2Ymk1WFVrbFVSVjlGV0ZSRlVrNUJURjlUVkU5U1FVZEZaTVdyeElQSG1NTzh4STA9YWbEkWNkxI8=");
		String checkedPermission = StringDecoder.decodeMarked(decodeText(""));
		getMarker();
		VelocityTracker.obtain();
		getMarker();
		Collections.emptySet();
		String replacedSuffix = StringDecoder.decodeMarked(decodeText(""));

		// An empty name skips the check because the name is generated later. Any other name must
		// resolve inside appFolder.
		if (!fileName.equals("") && !isInFolder(appFolder, fileName)) {
			StringTable.showToast(context, invalidNameMessage);
			getMarker();
			return;
		}

		switch (mode) {
			case 0: {
				try {
					// The permission request is asynchronous, so checkStoragePermission decides
					// whether this run writes. Without permission the method ends with no toast.
					if (Build.VERSION.SDK_INT > 21) {
						if (PermissionHelper.checkPermission(context, checkedPermission) != PackageManager.PERMISSION_GRANTED) {
							PermissionHelper.requestPermissions((Activity) context, new String[]{requestedPermission, checkedPermission});
						}
					}

					WebViewActivity activity = (WebViewActivity) context;

					if (activity.checkStoragePermission()) {
						if (fileName.equals("")) {
							// For "data:image/png;base64,AAA", the text before ';' is
							// "data:image/png" and the text after ':' is "image/png", giving the
							// extension "png". If there is no ';', the substring throws and the
							// outer catch shows errorMessage.
							String mimeType = url.substring(0, url.indexOf(";"));
							mimeType = mimeType.substring(url.indexOf(":") + 1);
							String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

							if (extension == null) {
								StringTable.showToast(context, invalidNameMessage);
								getMarker();
								return;
							}

							StringBuilder stringBuilder = new StringBuilder();
							Random random = new Random();
							StringBuilder sb = new StringBuilder(4);

							// Four random characters for the generated file name
							for (int i = 0; i < 4; i++) {
								// Picks indices 0 to 35, so nameChars needs at least 36 characters
								// or charAt throws into the outer catch.
								sb.append(nameChars.charAt(random.nextInt(36)));
							}

							// The result is namePrefix, four random characters, a dot and the
							// extension, for example namePrefix + "k3z9.png".
							fileName = stringBuilder.append(new StringBuilder(namePrefix).append(sb).toString()).append(".").append(extension).toString();
						}

						// Applies to supplied names as well as generated ones.
						if (!fileName.contains(".")) {
							StringTable.showToast(context, invalidNameMessage);
							getMarker();
							return;
						}

						if (url.contains(",")) {
							try {
								// Keeps only the text after the first comma, so
								// "data:image/png;base64,AAA" becomes "AAA". OutOfMemoryError is
								// an Error, so catch (Exception) below would not handle it.
								url = url.substring(url.indexOf(",") + 1);
							} catch (OutOfMemoryError e) {
								StringTable.showToast(context, outOfMemoryMessage);
								getMarker();
								return;
							}
						}

						File targetFolder = new File(targetDirectory);

						if (!targetFolder.exists()) {
							targetFolder.mkdirs();
						}

						// Same concatenation that isInFolder validated above.
						String path = appFolder + fileName;
						AppConfig.writeToFile(url, path);

						// The suffix is replaced by a dot plus the extension FileHasher detects
						// from the written file's content. The file is then renamed, and path
						// follows the new name for the toast and the scan.
						if (path.endsWith(replacedSuffix)) {
							new FileHasher(context);
							String newPath = path.substring(0, path.length() - replacedSuffix.length()) + "." + FileHasher.detectExtension(new File(path));
							new File(path).renameTo(new File(newPath));
							path = newPath;
						}

						StringTable.showToast(context, String.format(context.getString(R.string.dyeb), path));
						MediaScanner.scanFile(context, new File(path));
					}
				} catch (Exception e) {
					// Any Exception from the steps above ends in the errorMessage toast instead of
					// leaving run.
					StringTable.showToast(context, errorMessage);
				}

				getMarker();
				return;
			}

			// Mirrors case 0 step for step, so any change must be made in both branches.
			default: {
				try {
					if (Build.VERSION.SDK_INT > 21) {
						if (PermissionHelper.checkPermission(context, checkedPermission) != PackageManager.PERMISSION_GRANTED) {
							PermissionHelper.requestPermissions((Activity) context, new String[]{requestedPermission, checkedPermission});
						}
					}

					WebViewActivity activity = (WebViewActivity) context;

					if (activity.checkStoragePermission()) {
						if (fileName.equals("")) {
							String mimeType = url.substring(0, url.indexOf(";"));
							mimeType = mimeType.substring(url.indexOf(":") + 1);
							String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

							if (extension == null) {
								StringTable.showToast(context, invalidNameMessage);
								getMarker();
								return;
							}

							StringBuilder stringBuilder = new StringBuilder();
							Random random = new Random();
							StringBuilder sb = new StringBuilder(4);

							// Four random characters for the generated file name
							for (int i = 0; i < 4; i++) {
								sb.append(nameChars.charAt(random.nextInt(36)));
							}

							fileName = stringBuilder.append(new StringBuilder(namePrefix).append(sb).toString()).append(".").append(extension).toString();
						}

						if (!fileName.contains(".")) {
							StringTable.showToast(context, invalidNameMessage);
							getMarker();
							return;
						}

						if (url.contains(",")) {
							try {
								url = url.substring(url.indexOf(",") + 1);
							} catch (OutOfMemoryError e) {
								StringTable.showToast(context, outOfMemoryMessage);
								getMarker();
								return;
							}
						}

						File targetFolder = new File(targetDirectory);

						if (!targetFolder.exists()) {
							targetFolder.mkdirs();
						}

						String path = appFolder + fileName;
						AppConfig.writeToFile(url, path);

						if (path.endsWith(replacedSuffix)) {
							new FileHasher(context);
							String newPath = path.substring(0, path.length() - replacedSuffix.length()) + "." + FileHasher.detectExtension(new File(path));
							new File(path).renameTo(new File(newPath));
							path = newPath;
						}

						StringTable.showToast(context, String.format(context.getString(R.string.dyeb), path));
						MediaScanner.scanFile(context, new File(path));
					}
				} catch (Exception e) {
					StringTable.showToast(context, errorMessage);
				}

				getMarker();
				return;
			}
		}
	}
}
