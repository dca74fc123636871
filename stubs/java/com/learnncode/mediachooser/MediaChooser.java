// Stand-in for MediaChooser's com.learnncode.mediachooser.MediaChooser (not on Maven Central): only the image
// loader hook that callers implement.
package com.learnncode.mediachooser;

import android.content.Context;
import android.widget.ImageView;

public class MediaChooser {
    /** Loads the image at imagePath into imageView for the picker's grid. */
    public interface IImageLoader {
        void loadImage(Context context, ImageView imageView, String imagePath);
    }
}
