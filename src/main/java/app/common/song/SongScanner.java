/*
 * Appends to the shared AppConfig.items list without clearing it, so a caller that wants a fresh
 * list has to clear it first.
 */
package app.common.song;

import app.ads.AppConfig;

import java.io.File;
import java.util.Arrays;

/**
 * Finds the saved songs for the creations list.
 */
public class SongScanner {

    /**
     * Adds the path of every .mp3 file in the folder to AppConfig.items, in name order. A missing
     * folder adds nothing.
     */
    public void scanDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            // The suffix test is case-sensitive, so a file ending in .MP3 is skipped.
            if (file.isFile() && file.getName().endsWith(".mp3")) {
                AppConfig.items.add(file.getAbsolutePath());
            }
        }
    }
}
