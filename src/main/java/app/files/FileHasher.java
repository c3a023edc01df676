package app.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** Tells a file's type from its first bytes. */
public final class FileHasher {

    public final Context context;

    public FileHasher(Context context) {
        this.context = context;
    }

    public static String detectExtension(File file) {
        byte[] head = new byte[12];
        int n = 0;
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                int read;
                while (n < head.length && (read = in.read(head, n, head.length - n)) > 0) {
                    n += read;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "bin";
        }
        String ascii = new String(head, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (n >= 4 && (head[0] & 0xff) == 0x89 && ascii.startsWith("PNG", 1)) {
            return "png";
        }
        if (n >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if (ascii.startsWith("GIF8")) {
            return "gif";
        }
        if (ascii.startsWith("RIFF") && n >= 12 && ascii.startsWith("WEBP", 8)) {
            return "webp";
        }
        if (ascii.startsWith("BM")) {
            return "bmp";
        }
        if (ascii.startsWith("%PDF")) {
            return "pdf";
        }
        if (ascii.startsWith("PK\u0003\u0004")) {
            return "zip";
        }
        if (n >= 8 && ascii.startsWith("ftyp", 4)) {
            return "mp4";
        }
        return "bin";
    }
}
