package androidx.fragment.app;

/** The app's own shrunk class that R8 placed here (DispatchRunnable kind 4): a listening part. */
public class u_2 {
    public Object last;

    public void receive(u_2 source) {
        last = source;
    }
}
