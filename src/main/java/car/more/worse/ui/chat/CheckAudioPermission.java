/*
 * Reports whether RECORD_AUDIO is granted right now. It never asks for the permission, so a caller
 * that gets false has to request it.
 */
package car.more.worse.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether the app may record: the voice input needs the microphone.
 */
public class CheckAudioPermission {

    public static boolean isHasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
