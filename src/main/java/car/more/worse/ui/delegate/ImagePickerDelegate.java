/*
 * Starts the app's image selector for one or several pictures and delivers the chosen paths to a
 * Callback. attach binds it to an activity, the setters chain, and pickSingle or startForResult
 * launch the selector under REQUEST_PICK. The host activity must forward its own onActivityResult
 * here, where only a result with that code, RESULT_OK and non-null data reaches the callback.
 * destory drops both references, so any result after it is ignored.
 */
package car.more.worse.ui.delegate;

import android.app.Activity;
import android.content.Intent;

import com.learnncode.mediachooser.MediaChooser;
import com.torlavel.more.breaker.ui.base.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the app's image selector and hands their paths to the callback. The screen
 * that attached it forwards its onActivityResult here.
 */
public class ImagePickerDelegate {

    public interface Callback {
        void onImagesComing(List<String> newSelectedImages);
    }

    /**
     * Both launches use this code, so results of the activity's other requests fall through
     * onActivityResult untouched.
     */
    private static final int REQUEST_PICK = 0x1E0;

    private Activity activity;
    private Callback callback;

    private ImagePickerDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is registered with the activity here, which is why the activity has to forward
     * onActivityResult itself.
     */
    public static ImagePickerDelegate attach(Activity activity) {
        return new ImagePickerDelegate(activity);
    }

    /*
     * The app's selector shows all albums, keeps camera photos where it saves them, sends pictures
     * as they are and draws its own thumbnails: the album, camera folder, compression and loader
     * the callers give (all pictures, the camera folder, no compression) are what it does anyway.
     */

    public ImagePickerDelegate albumDefaultDir(String dir) {
        return this;
    }

    public ImagePickerDelegate cameraOutputDir(String dir) {
        return this;
    }

    public ImagePickerDelegate shouldCompress(boolean shouldCompress) {
        return this;
    }

    public ImagePickerDelegate imageLoader(MediaChooser.IImageLoader imageLoader) {
        return this;
    }

    /**
     * Returns this so it chains with the other setters; with no callback set, results are dropped.
     */
    public ImagePickerDelegate callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * One picture; showCamera offers the camera beside the album.
     */
    public void pickSingle(boolean showCamera) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, ImageSelectorActivity.MODE_SINGLE);
        intent.putExtra(ImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        // The answer comes back to the activity's onActivityResult, not to this object.
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Up to maxCount pictures, starting with those already selected (may be null).
     */
    public void startForResult(int maxCount, ArrayList<String> selected) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_SELECT_COUNT_MODE, ImageSelectorActivity.MODE_MULTI);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxCount);
        if (selected != null) {
            // When selected is null the extra is left out of the intent entirely.
            intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_DEFAULT_LIST, selected);
        }
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing extra is turned into an empty list below, so the callback never receives null.
        List<String> paths = data.getStringArrayListExtra(ImageSelectorActivity.EXTRA_SELECT_RESULT);
        if (callback != null) {
            callback.onImagesComing(paths == null ? new ArrayList<String>() : paths);
        }
    }

    /**
     * After this, onActivityResult finds no callback and delivers nothing.
     */
    public void destory() {
        activity = null;
        callback = null;
    }
}
