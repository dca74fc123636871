/*
 * Reverse-geocodes one coordinate pair per call on a new background thread, asking Android's
 * Geocoder for at most one address. It then posts a NimLocation to the listener on the main
 * thread, whether or not an address was found. Because each call starts its own thread,
 * overlapping calls may report their results out of order.
 */
package com.torlavel.more.breaker.location.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.torlavel.more.breaker.location.model.NimLocation;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 经纬度反查地址，在后台线程查询，结果回到主线程
 */
public class LocationGeocoder {

    public interface GeocoderListener {
        /**
         * The location carries the queried coordinates; hasAddress() is false when nothing was
         * found.
         */
        void onGeocoderResult(NimLocation location);
    }

    private final Geocoder geocoder;
    private final GeocoderListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationGeocoder(Context context, GeocoderListener listener) {
        // Uses Locale.CHINA for the returned address text.
        this.geocoder = new Geocoder(context, Locale.CHINA);
        this.listener = listener;
    }

    public void queryAddress(final double latitude, final double longitude) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built before the lookup so the queried coordinates reach the listener even when
                // no address is set.
                final NimLocation location = new NimLocation(latitude, longitude);
                try {
                    List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        // Fills the location from the first match: its feature name and its first
                        // address line.
                        location.setAddress(address.getFeatureName(), address.getAddressLine(0));
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                // Posting to the main looper keeps the listener callback off the worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGeocoderResult(location);
                    }
                });
            }
        }).start();
    }
}
