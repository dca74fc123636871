/*
 * Turns a response body stream into the value a caller wants. StringConverter copies the whole
 * stream into memory in 8192-byte chunks and decodes it as UTF-8; it does not close the stream.
 */
package org.torbevo.http.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description:
 * 把返回的数据流转成想要的形式
 */
public abstract class StreamConverter<T> {

    public abstract T convert(InputStream in) throws IOException;

    /**
     * 数据流按UTF-8读成字符串
     */
    public static class StringConverter extends StreamConverter<String> {

        @Override
        public String convert(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
