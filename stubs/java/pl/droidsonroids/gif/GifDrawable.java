// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable (its frame decoder is a native library, which does not run on the JVM).
// It checks the file as the library does (GifIOException with OPEN_FAILED or NOT_GIF_FILE) and shows the GIF's
// first frame, without animation.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(String filePath) throws IOException {
        super(Resources.getSystem(), decodeFirstFrame(filePath));
    }

    private static android.graphics.Bitmap decodeFirstFrame(String filePath) throws IOException {
        byte[] header = new byte[6];
        int read;
        try (InputStream in = new FileInputStream(filePath)) {
            read = in.read(header);
        } catch (IOException e) {
            throw new GifIOException(GifError.OPEN_FAILED);
        }
        String signature = read == 6 ? new String(header, "US-ASCII") : "";
        if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
            throw new GifIOException(GifError.NOT_GIF_FILE);
        }
        android.graphics.Bitmap frame = BitmapFactory.decodeFile(filePath);
        if (frame == null) throw new GifIOException(GifError.READ_FAILED);
        return frame;
    }
}
