// Stand-in for the Facebook Audience Network ad; see the README's Stand-ins.
package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad type (the served SDK cannot run here).
 */
public interface Ad {
}
