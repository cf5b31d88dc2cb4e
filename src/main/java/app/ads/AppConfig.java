/*
 * Static values shared process-wide; items is one mutable list for all callers.
 */
package app.ads;

import java.util.ArrayList;

public class AppConfig {


    public static ArrayList<String> items = new ArrayList<>();
    /**
     * appCode and appToken have no initializer, so they stay null until assigned.
     */
    public static String appName = "Birthday Song with Name",
            storeUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en",
            appCode,
            appToken,
            serverUrl = "http://api.example/service/storeGCM/app",
            songUrl = "https://s3-us-west-2.amazonaws.com/1hbcf/";

    public static int adId = 1375;
}
