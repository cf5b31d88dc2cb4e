// Stand-in for the AdMob ad listener; see the README's Stand-ins.
package c.d.b.a.a;

/**
 * Stand-in for the AdMob ad listener: a() is called when an ad is closed, d() and e() on the
 * ad's other events. The stand-in ad never calls any of them.
 */
public abstract class b_2 {
    public void a() {
    }

    public void d() {
    }

    public void e() {
    }
}
