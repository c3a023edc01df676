package app.download;

import java.util.ArrayList;
import java.util.List;

/** The downloads in progress; lock guards the list. */
public final class DownloadManager {

    public static final Object lock = new Object();

    public final List<DownloadTask> tasks = new ArrayList<>();
}
