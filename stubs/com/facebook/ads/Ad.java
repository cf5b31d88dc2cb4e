package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad type (the served SDK cannot run here).
 */
public interface Ad {
}
