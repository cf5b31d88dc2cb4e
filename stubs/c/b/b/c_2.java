// Stand-in for the download library: executors; see the README's Stand-ins.
package c.b.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the download library's executors: a for queued downloads, b for immediate ones.
 */
public class c_2 {
    public final ExecutorService a = Executors.newFixedThreadPool(3);
    public final ExecutorService b = Executors.newSingleThreadExecutor();
}
