/*
 * Assembles one request setup: timeouts of 10*1000 for connect, write and read, an OkHttp worker,
 * a string stream converter, SampleTopLevelConverter for the code/message/result envelope,
 * FastJson for the payload, logging, and fixed os and version headers.
 */
package car.more.worse.model.http;

import org.torbevo.converter.fastjson.FastJsonConverter;
import org.torbevo.http.AyoHttp;
import org.torbevo.http.okhttp3.OkhttpWorker;
import org.torbevo.http.stream.StreamConverter;

public class Httper {

    /**
     * The caller's sid is the only input that varies; it is sent as the sid header beside
     * os=android and version=1.
     */
    public static AyoHttp getAyoRequest(String sid){
        return AyoHttp.request()
                .connectionTimeout(10*1000)
                .writeTimeout(10*1000)
                .readTimeout(10*1000)
                .worker(new OkhttpWorker())
                .streamConverter(new StreamConverter.StringConverter())
                .topLevelConverter(new SampleTopLevelConverter())
                .resonseConverter(new FastJsonConverter<>())
                .intercept(new LogIntercepter())
                .header("os", "android")
                .header("version", "1")
                .header("sid", sid);
    }
}
