/*
 * Tracks gif downloads by url and maps each gif url to the files that hold it, through a lazily
 * created, process-wide instance. A download is expected at the temp path in the root folder.
 * saveGif renames that file into the "gif" folder, and getCachedGifPath reports a path only once a
 * file exists there.
 */
package car.more.worse.ui.tool.gallery;

import car.more.worse.utils.alfred.AlfredUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.torbevo.file.Files;

public class GifDownloadMgmr {
    private static GifDownloadMgmr mgmr;

    public static GifDownloadMgmr getDefault() {
        if (mgmr == null) {
            mgmr = new GifDownloadMgmr();
        }
        return mgmr;
    }


    /**
     * Maps each url to the mission id of its download; getMissionId returns -1 when no id is
     * recorded.
     */
    private Map<String, Integer> missionIdMap = new HashMap<>();

    public void put(String url, Integer missionId) {
        missionIdMap.put(url, missionId);
    }

    public void remove(String url) {
        missionIdMap.remove(url);
    }

    public int getMissionId(String url) {
        Integer id = missionIdMap.get(url);
        return id == null ? -1 : id.intValue();
    }

    public void moveGif(String url) {

    }


    public String getTempPath(String url) {
        // Both paths use the file name taken from the url; the temp file sits in the root folder,
        // the saved one in "gif/".
        return Files.path.getDirInRoot("") + AlfredUtils.getFileNameWithExtention(url);
    }

    public String getSavedPath(String url) {
        return Files.path.getDirInRoot("gif") + "/" + AlfredUtils.getFileNameWithExtention(url);
    }

    public void saveGif(String url) {
        String tempPath = getTempPath(url);
        String savedPath = getSavedPath(url);
        File from = new File(tempPath);
        File to = new File(savedPath);
        // renameTo returns false on failure, and in that case getCachedGifPath keeps returning
        // null for the url.
        from.renameTo(to);
    }

    public String getCachedGifPath(String url) {
        File cache = new File(getSavedPath(url));
        return cache.exists() ? cache.getAbsolutePath() : null;
    }
}
