// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifError (its decoder is a native library, which does not run on the JVM).
package pl.droidsonroids.gif;

public enum GifError {
    OPEN_FAILED("Failed to open given input"),
    READ_FAILED("Failed to read from given input"),
    NOT_GIF_FILE("Data is not in GIF format");

    public final String description;

    GifError(String description) {
        this.description = description;
    }
}
