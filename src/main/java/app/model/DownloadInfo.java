package app.model;

/** A download's file (path, or folder and name when inFolder is set) and its speed in KB/s. */
public final class DownloadInfo {

    public String path;
    public boolean inFolder;
    public String name;
    public final Stats stats = new Stats();

    public static final class Stats {
        public final Details details = new Details();
    }

    public static final class Details {
        public long kbPerSecond;
    }
}
