package codec;

import java.io.File;

/**
 * The app's working directories: the cache ones are set when the application starts, the media
 * ones by initStorage.
 */
public final class StoragePaths {
    public static String cacheDir;
    public static String updateDir;
    public static String editDir;
    public static String thumbnailDir;
    public static String voiceDir;
    public static String captureDir;
    public static String alarmDir;
    public static String recordDir;
    public static String imageDir;
    public static String coverDir;
    public static String mediaDir;
    public static String positionDir;
    public static String savePath;

    /** Sets and creates the directories of pictures and videos, under the cache directory. */
    public static void initStorage() {
        imageDir = cacheDir + "/image";
        coverDir = cacheDir + "/cover";
        mediaDir = cacheDir + "/media";
        positionDir = cacheDir + "/position";
        savePath = cacheDir + "/snapshot";
        for (String dir : new String[]{imageDir, coverDir, mediaDir, positionDir, savePath}) {
            new File(dir).mkdirs();
        }
    }
}
