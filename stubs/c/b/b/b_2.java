// Stand-in for the download library: core; see the README's Stand-ins.
package c.b.b;

/**
 * Stand-in for the download library's core, which holds the executors.
 */
public class b_2 {
    public static final b_2 INSTANCE = new b_2();
    public final c_2 a = new c_2();

    public static b_2 a() {
        return INSTANCE;
    }
}
