// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifIOException (see GifError): an IOException naming the GifError.
package pl.droidsonroids.gif;

import java.io.IOException;

public class GifIOException extends IOException {
    public final GifError reason;

    GifIOException(GifError reason) {
        super(reason.description);
        this.reason = reason;
    }
}
