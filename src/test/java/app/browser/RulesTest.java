package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.eventbus.MessageBus;
import app.eventbus.Subscriber;
import app.files.FileHasher;
import app.webmenu.AnalyticsEvent;
import app.webmenu.StringTable;

/** The rules that the jobs rest on: file types, sizes, the download name, the event bus. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String typeOf(byte[] head) throws Exception {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(head);
        out.close();
        return FileHasher.detectExtension(file);
    }

    @Test
    public void fileTypeFromTheFirstBytes() throws Exception {
        assertEquals("png", typeOf(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10}));
        assertEquals("jpg", typeOf(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0}));
        assertEquals("gif", typeOf("GIF89a".getBytes("ISO-8859-1")));
        assertEquals("webp", typeOf("RIFF\0\0\0\0WEBPVP8 ".getBytes("ISO-8859-1")));
        assertEquals("bmp", typeOf("BM\0\0".getBytes("ISO-8859-1")));
        assertEquals("pdf", typeOf("%PDF-1.7".getBytes("ISO-8859-1")));
        assertEquals("zip", typeOf("PK\3\4rest".getBytes("ISO-8859-1")));
        assertEquals("mp4", typeOf("\0\0\0\u0018ftypmp42".getBytes("ISO-8859-1")));
        assertEquals("bin", typeOf("RIFF\0\0\0\0AVI LIST".getBytes("ISO-8859-1")));
        assertEquals("bin", typeOf(new byte[0]));
        assertEquals("bin", FileHasher.detectExtension(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void sizesInTheirUnit() {
        assertEquals("0B", AppConfig.formatSize(0));
        assertEquals("1023B", AppConfig.formatSize(1023));
        assertEquals("1.00KB", AppConfig.formatSize(1024));
        assertEquals("1.50KB", AppConfig.formatSize(1536));
        assertEquals("5.00MB", AppConfig.formatSize(5L * 1024 * 1024));
        assertEquals("3.00GB", AppConfig.formatSize(3L * 1024 * 1024 * 1024));
    }

    @Test
    public void downloadNameFromTheDisposition() {
        StringTable.downloadFileNames = null;
        StringTable.storeFileName("u1", "[attachment; filename=\"a b.zip\"]");
        assertEquals("a b.zip", StringTable.downloadFileNames.get("u1"));
        StringTable.storeFileName("u1", "[attachment; filename=\"other.zip\"]");
        assertEquals("a b.zip", StringTable.downloadFileNames.get("u1"));
        StringTable.storeFileName("u2", "[inline]");
        assertEquals("[inline]", StringTable.downloadFileNames.get("u2"));
        StringTable.storeFileName("u3", "[attachment; filename=]");
        assertEquals("", StringTable.downloadFileNames.get("u3"));
    }

    public static final class Listener {
        public final List<Object> heard = new ArrayList<>();

        @Subscriber(threadMode = ThreadMode.POSTING)
        public void onEvent(AnalyticsEvent event) {
            heard.add(event);
        }

        public void notSubscribed(AnalyticsEvent event) {
            heard.add("wrong");
        }
    }

    @Test
    public void busDeliversByTypeToSubscribedMethodsOnly() {
        Listener listener = new Listener();
        MessageBus.getInstance().register(listener);
        AnalyticsEvent event = new AnalyticsEvent(1, "x");
        MessageBus.getInstance().post(event);
        MessageBus.getInstance().post("not an event");
        assertEquals(1, listener.heard.size());
        assertTrue(listener.heard.get(0) == event);
        MessageBus.getInstance().subscriptions.remove(listener);
    }
}
