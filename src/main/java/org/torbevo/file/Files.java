/*
 * Groups the file helpers into two shared objects: path builds directory paths and creates the
 * folders, and fileop copies files. notifyFileChanged asks the media scanner to index a file, so
 * it shows up in galleries. The calls that need a Context use Ayo.context, which must be set
 * before any of them runs.
 */
package org.torbevo.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.torbevo.lang.Ayo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description:
 * 文件：path管目录，fileop管文件操作
 */
public class Files {

    public static final PathHelper path = new PathHelper();
    public static final FileOperator fileop = new FileOperator();

    /**
     * Tells the media scanner about a new or changed file, so the gallery shows it.
     */
    @SuppressWarnings("deprecation")
    public static void notifyFileChanged(String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uri.fromFile gives a file uri for the path.
        intent.setData(Uri.fromFile(new File(filePath)));
        Ayo.context.sendBroadcast(intent);
    }

    public static class PathHelper {

        /**
         * The system camera folder (DCIM/Camera), with a trailing "/".
         */
        @SuppressWarnings("deprecation")
        public String getCameraPath() {
            // Created if missing; the path string is returned either way.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            return dir.getAbsolutePath() + "/";
        }

        /**
         * The folder name under the app's own root folder, made if needed, without a trailing "/"
         * (for an empty name: the root with a trailing "/").
         */
        public String getDirInRoot(String name) {
            // App-specific external storage, falling back to internal files when
            // getExternalFilesDir gives null because no external storage is available.
            File root = Ayo.context.getExternalFilesDir(null);
            if (root == null) {
                root = Ayo.context.getFilesDir();
            }
            File dir = new File(root, name);
            dir.mkdirs();
            // Example: a root of /x and the name logs give /x/logs.
            return root.getAbsolutePath() + "/" + name;
        }
    }

    public static class FileOperator {

        /**
         * Copies src to dir/filename, making dir if needed.
         */
        public boolean copyFile(String src, String dir, String filename) {
            File outDir = new File(dir);
            // Created first; a dir that already exists is fine.
            outDir.mkdirs();
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(src);
                out = new FileOutputStream(new File(outDir, filename));
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of file, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // Any IOException, including a missing src, returns false.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    // closing failed, nothing left to do
                }
            }
        }
    }
}
