// Stand-in for the download library: request queue; see the README's Stand-ins.
package c.b.e;

import c.b.a.e_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the download library's queue: the requests under way (a) and the counter that
 * numbers them (b).
 */
public class a_2 {
    public static final a_2 INSTANCE = new a_2();
    public final Set<e_2> a = Collections.synchronizedSet(new HashSet<e_2>());
    public final AtomicInteger b = new AtomicInteger();

    public static a_2 a() {
        return INSTANCE;
    }
}
