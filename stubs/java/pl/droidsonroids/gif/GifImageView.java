// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView (see GifError): an ImageView for a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Only a plain ImageView in this stub; the library's GifImageView also decodes a GIF given as its
 * source in XML.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
