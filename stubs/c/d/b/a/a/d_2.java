// Stand-in for the AdMob ad request; see the README's Stand-ins.
package c.d.b.a.a;

/**
 * Stand-in for the AdMob ad request and its builder: a request carries nothing.
 */
public class d_2 {

    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
