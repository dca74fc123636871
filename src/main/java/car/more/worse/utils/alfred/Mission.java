/*
 * Downloads one url to a file with OkHttp and reports each step to its listeners. The constructor
 * takes a unique id from a shared counter, and Alfred stores missions by that id and calls run on
 * a pool thread. run streams the body into a .tmp file beside the target and renames it into place
 * only after the whole body has been read. Listeners are always read from a copy, so a listener
 * added during a run does not disturb the loop.
 */
package car.more.worse.utils.alfred;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download: the file at url saved as fileName in saveDir. Its listeners hear each step on the
 * thread that runs it. A mission that may not overwrite and finds its file already there is done
 * at once.
 */
public class Mission {

    public interface MissionListener<T extends Mission> {
        void onStart(T mission);

        void onMetaDataPrepared(T mission);

        void onPercentageChange(T mission);

        void onSpeedChange(T mission);

        void onError(T mission, Exception e);

        void onSuccess(T mission);

        void onFinish(T mission);

        void onPause(T mission);

        void onResume(T mission);

        void onCancel(T mission);
    }

    /**
     * Incremented under the class lock in the constructor, so missions built on different threads
     * get distinct ids.
     */
    private static int nextId = 1;
    /**
     * One client is shared by every mission rather than made per download.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final int missionID;
    private final String url;
    private final String saveDir;
    private final String fileName;
    private final boolean overwrite;
    private final List<MissionListener<Mission>> listeners = new ArrayList<>();

    /**
     * Stays -1 until the headers are read; contentLength also returns -1 when the server sends no
     * length.
     */
    private long filesize = -1;
    private long downloaded;
    private int percentage;
    /**
     * volatile so that a thread other than the one running the download sees the change once it is
     * set.
     */
    private volatile boolean done;

    public Mission(String url, String saveDir, String fileName, boolean overwrite) {
        synchronized (Mission.class) {
            this.missionID = nextId++;
        }
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.overwrite = overwrite;
    }

    public int getMissionID() {
        return missionID;
    }

    public String getSavePath() {
        return new File(saveDir, fileName).getPath();
    }

    /**
     * The size in bytes, -1 until the server told it.
     */
    public long getFilesize() {
        return filesize;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isDone() {
        return done;
    }

    public synchronized void addMissionListener(MissionListener<Mission> listener) {
        listeners.add(listener);
    }

    /**
     * A copy taken under the lock, so another thread can add listeners while run iterates.
     */
    private synchronized List<MissionListener<Mission>> listeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Downloads, on the calling thread.
     */
    void run() {
        File target = new File(getSavePath());
        for (MissionListener<Mission> l : listeners()) l.onStart(this);
        // If the file exists and overwrite is off, its size is taken from disk and the percentage
        // set to 100. onSuccess and onFinish then fire without any request.
        if (!overwrite && target.exists()) {
            filesize = downloaded = target.length();
            percentage = 100;
            done = true;
            for (MissionListener<Mission> l : listeners()) l.onSuccess(this);
            for (MissionListener<Mission> l : listeners()) l.onFinish(this);
            return;
        }
        try {
            // The mkdirs result is not checked; if the folder is missing, FileOutputStream throws
            // and the failure goes to onError.
            target.getParentFile().mkdirs();
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    // A non-successful status becomes an IOException, so it reaches onError like
                    // any other failure.
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                filesize = response.body().contentLength();
                for (MissionListener<Mission> l : listeners()) l.onMetaDataPrepared(this);
                // Bytes go to a side file first, so the target never holds a partial download.
                File temp = new File(target.getPath() + ".tmp");
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buf = new byte[8192];
                    long stretchStart = System.currentTimeMillis();
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        downloaded += n;
                        long now = System.currentTimeMillis();
                        // onSpeedChange fires at most once per second, checked after each chunk.
                        if (now - stretchStart >= 1000) {
                            stretchStart = now;
                            for (MissionListener<Mission> l : listeners()) l.onSpeedChange(this);
                        }
                        if (filesize > 0) {
                            // The multiplication is done in long before dividing: 4,500 of 10,000
                            // bytes gives 45. onPercentageChange fires only when this whole number
                            // changes, so at most 100 times.
                            int p = (int) (downloaded * 100 / filesize);
                            if (p != percentage) {
                                percentage = p;
                                for (MissionListener<Mission> l : listeners()) l.onPercentageChange(this);
                            }
                        }
                    }
                } finally {
                    // The output stream is closed even when reading fails; the body is released by
                    // response.close below.
                    out.close();
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot save " + target);
                }
                // When the length was unknown, the final size is the number of bytes actually
                // read.
                if (filesize <= 0) {
                    filesize = downloaded;
                }
                percentage = 100;
                done = true;
                for (MissionListener<Mission> l : listeners()) l.onSuccess(this);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // Any failure, including a failed rename, is reported here and leaves done false.
            for (MissionListener<Mission> l : listeners()) l.onError(this, e);
        }
        // onFinish follows both success and error, so listeners can rely on it as the last call.
        for (MissionListener<Mission> l : listeners()) l.onFinish(this);
    }
}
