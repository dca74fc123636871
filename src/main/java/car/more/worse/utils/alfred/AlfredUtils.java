/*
 * Derives a save name from a download url.
 */
package car.more.worse.utils.alfred;

/**
 * Helpers of the download missions.
 */
public class AlfredUtils {

    /**
     * The file name at the end of the url, without its query: ".../a/b.gif?x=1" gives "b.gif".
     */
    public static String getFileNameWithExtention(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        // With no '/' in the string, lastIndexOf gives -1 and the whole string is returned; a url
        // ending in '/' yields an empty name.
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
