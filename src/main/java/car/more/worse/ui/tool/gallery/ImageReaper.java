/*
 * Gets a local path for a gif url and hands it to a Callback, downloading it with an Alfred
 * mission if GifDownloadMgmr has no saved copy. If the file is cached, it calls onOk at once with
 * isCached true. With no network, it calls onFail. Otherwise it reuses the mission recorded for
 * the url, or creates and registers a new one, attaches a listener and starts the mission unless
 * it is done. Listener events are posted through a Handler made on the calling thread, so
 * loadImage needs a Looper thread, and the callbacks run on that thread.
 */
package car.more.worse.ui.tool.gallery;

import android.os.Handler;

import car.more.worse.Core;
import car.more.worse.utils.alfred.Alfred;
import car.more.worse.utils.alfred.AlfredUtils;
import car.more.worse.utils.alfred.Mission;

import java.io.File;

import org.torbevo.core.log.log;
import org.torbevo.file.Files;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.Lang;

public class ImageReaper {
    /**
     * Returns false for a null or empty path; exceptions are printed and counted as a missing
     * file.
     */
    private static boolean imageExists(String localPath) {
        if (!Lang.isEmpty(localPath)) {
            try {
                File f = new File(localPath);
                if (f.exists()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public interface Callback {
        void onLoadingStarted();

        void onLoading(int current, int total);

        void onOk(String path, boolean isCached);

        void onFail(String reason);
    }

    public static void loadImage(final String url, final Callback callback) {
        String cachedGif = GifDownloadMgmr.getDefault().getCachedGifPath(url);
        if (imageExists(cachedGif)) {
            // A cache hit returns at once, before onLoadingStarted, so the caller gets onOk with
            // no start event.
            callback.onOk(cachedGif, true);
            return;
        }

        if (! NetWorkUtils.isConnected(Core.app)) {
            callback.onFail("没网");
            return;
        }

        Mission task;
        // -1 means no mission is recorded for this url. A recorded id that Alfred no longer knows
        // also leads to a new mission.
        int missionId = GifDownloadMgmr.getDefault().getMissionId(url);
        if (missionId == -1) {
            task = new Mission(url, Files.path.getDirInRoot("gif"),
                    AlfredUtils.getFileNameWithExtention(url), false);
            Alfred.getInstance().addMission(task);
        } else {
            task = Alfred.getInstance().getMission(missionId);
            if (task == null) {
                task = new Mission(url, Files.path.getDirInRoot("gif"),
                        AlfredUtils.getFileNameWithExtention(url), false);
                Alfred.getInstance().addMission(task);
            }
        }
        // Recording the id lets a later call for the same url, such as a recreated page, attach to
        // the running mission instead of starting a second download.
        GifDownloadMgmr.getDefault().put(url, task.getMissionID());
        // Created on the calling thread. Each listener event is posted here after a delay, so
        // callbacks don't run on the download thread.
        final Handler h = new Handler();
        callback.onLoadingStarted();
        task.addMissionListener(new Mission.MissionListener<Mission>() {
            @Override
            public void onStart(Mission mission) {

            }

            @Override
            public void onMetaDataPrepared(Mission mission) {

            }

            @Override
            public void onPercentageChange(final Mission mission) {
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // current is the mission's percentage and total is the file size cast to
                        // int, so sizes above Integer.MAX_VALUE wrap around.
                        callback.onLoading(mission.getPercentage(), (int) mission.getFilesize());
                    }
                }, 100);
            }

            @Override
            public void onSpeedChange(Mission mission) {

            }

            @Override
            public void onError(final Mission mission, final Exception e) {
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        callback.onFail(e.getLocalizedMessage());
                    }
                }, 100);
            }

            @Override
            public void onSuccess(final Mission mission) {
                // saveGif moves the file to the saved path; 300 ms later onOk gets that path, or
                // null if no file is there. The url mapping and the mission are removed right
                // away, so a later call either hits the cache or starts a new download.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        log.i("downloader--", "临时文件--" + mission.getSavePath());
                        GifDownloadMgmr.getDefault().saveGif(url);
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.onOk(GifDownloadMgmr.getDefault().getCachedGifPath(url), true);
                            }
                        }, 300);
                        GifDownloadMgmr.getDefault().remove(url);
                        Alfred.getInstance().removeMission(mission.getMissionID());
                    }
                }, 100);
            }

            @Override
            public void onFinish(Mission mission) {

            }

            @Override
            public void onPause(Mission mission) {

            }

            @Override
            public void onResume(Mission mission) {

            }

            @Override
            public void onCancel(Mission mission) {

            }
        });

        // A mission that is already done is not restarted; the listener is attached either way.
        if (!task.isDone()) {
            Alfred.getInstance().startMission(task.getMissionID());
        }
    }


}
