/*
 * Splits milliseconds with integer division, so any leftover milliseconds are dropped.
 */
package app.audio;

/**
 * Formats a time in milliseconds for the player labels: "m:ss", or "h:mm:ss" from one hour.
 */
public class TimeFormatter {

    public String format(long millis) {
        long hours = millis / 3600000;
        long minutes = (millis % 3600000) / 60000;
        long seconds = (millis % 60000) / 1000;
        // For example, 3725000 ms gives 1 h, 2 min and 5 s and prints 1:02:05, while 65000 ms
        // prints 1:05.
        String secondsText = (seconds < 10 ? "0" : "") + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + secondsText;
        }
        return minutes + ":" + secondsText;
    }
}
