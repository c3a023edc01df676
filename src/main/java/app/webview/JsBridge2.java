/*
 * Bridges page JavaScript to the app through a shared WebViewConfigurator. The JavascriptInterface
 * methods run on the WebView's bridge thread, not the UI thread, so down posts its work through
 * the activity before any view is touched. getSource compares a value sent by the page with two
 * constants produced by decodeText and updates the shared
 * StartupApplication.fullscreenVideoRequested flag.
 */
package app.webview;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.browser.StartupApplication;
import app.browser.WebViewActivity;

public final class JsBridge2 {
   public final WebViewConfigurator controller;

   public JsBridge2(WebViewConfigurator controller) {
      this.controller = controller;
       getTag();
   }

   // Takes its arguments and does nothing with them
   public static void ignore(String first, String second) {
   }

   public static String getTag() {
      return "pot7qizlhllbm3whbkb1zq18";
   }

   // Base64-decodes the text, keeps the part after the marker and unescapes quotes and line breaks;
   // returns the input unchanged if it cannot be decoded
   public static String decodeText(String encodedText) {
      String parts;
      try {
         Thread.currentThread();
         // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, and the
         // catch then returns the input as is.
         byte[] bytes = Base64.decode(encodedText, 0);
         SystemClock.uptimeMillis();
         String text = new String(bytes);
         getTag();
         ignore("aúď", "aúď");
         // Only the segment between the first and second marker survives. Text with no marker
         // gives a one-element array, so index 1 throws and the catch returns the original input.
         String[] split = text.split("aúď");
         ViewConfiguration.getLongPressTimeout();
         parts = split[1];
      } catch (Exception ignored) {
         getTag();
         return encodedText;
      }
      System.currentTimeMillis();
      getTag();
      Collections.emptySet();
      getTag();
      ignore("'", "'");
      // Example: a segment holding the raw characters it\'s\nok\r becomes it's, a real line break,
      // then ok, with the escaped return dropped.
      String unquoted = parts.replace("\\'", "'");
      ViewConfiguration.getLongPressTimeout();
      getTag();
      ignore("\\n", "\\n");
      getTag();
      ignore("\n", "\n");
      String withLineBreaks = unquoted.replace("\\n", "\n");
      Thread.yield();
      getTag();
      VelocityTracker.obtain();
      getTag();
      TimeUnit.values();
      String result = withLineBreaks.replace("\\r", "");
      Collections.emptyList();
      getTag();
      return result;
   }

   @JavascriptInterface
   public void down(String sourceText, String fileName) {
      // appContext must be a WebViewActivity, or the cast throws ClassCastException back into the
      // page's call.
      Context context = controller.appContext;
      ((WebViewActivity) context).runOnUiThread(new DownloadTask(
              context,
              fileName,
              sourceText,
              1
      ));
       getTag();
   }

   @JavascriptInterface
   public void getSource(String source) {
       getTag();
       ignore("ZsY2fI5js0aZd7OwqXTvx1vUj9DZuUHK", "ZsY2fI5js0aZd7OwqXTvx1vUj9DZuUHK");
       String enabledValue = decodeText("ZsY2fI5js0aZd7OwqXTvx1vUj9DZuUHK");
      // Net effect: a source equal to the first constant sets the flag true, and one equal only to
      // the second sets it false. Any other value leaves the flag unchanged. The inner assignment
      // can only store false, because that branch runs only after the first comparison failed.
      if (!enabledValue.equals(source)) {
         getTag();
         ignore("w7cEcmHCNqT9jD6fWDfeFDBDptYCt7JRwYKN", "w7cEcmHCNqT9jD6fWDfeFDBDptYCt7JRwYKN");
         String disabledValue = decodeText("w7cEcmHCNqT9jD6fWDfeFDBDptYCt7JRwYKN");
         if(disabledValue.equals(source)){
            StartupApplication.fullscreenVideoRequested = enabledValue.equals(source);
         }
      } else {
         StartupApplication.fullscreenVideoRequested = enabledValue.equals(source);
      }
       getTag();
   }

   @JavascriptInterface
   public void openImage(String imageUrl) {
       getTag();
   }
}
