// Stand-in for the download library: request priority; see the README's Stand-ins.
package c.b.a;

/**
 * Stand-in for the download library's request priority (the library is not served by any
 * registry).
 */
public enum h {
    MEDIUM,
    IMMEDIATE
}
