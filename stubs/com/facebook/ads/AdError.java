// Stand-in for the Facebook Audience Network ad error; see the README's Stand-ins.
package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad error.
 */
public class AdError {
}
