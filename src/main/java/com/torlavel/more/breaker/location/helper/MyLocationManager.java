/*
 * Listens for device location on the network and GPS providers and passes each fix on to the
 * caller's listener as a NimLocation holding only latitude and longitude. The constructor takes
 * the system LocationManager from the context. start registers one shared system listener on every
 * enabled provider, and stop removes that listener from all providers in one call.
 * getLastKnownLocation reads cached fixes without starting any updates. A SecurityException or
 * IllegalArgumentException for one provider is printed and only that provider is skipped.
 */
package com.torlavel.more.breaker.location.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.torlavel.more.breaker.location.model.NimLocation;

/**
 * 系统定位：网络与 GPS 两路，定位结果交给 LocationListener
 */
public class MyLocationManager {

    public interface LocationListener {
        void onLocationChanged(NimLocation location);
    }

    /**
     * Both limits are passed to every requestLocationUpdates call: a new fix needs at least 5000
     * ms and 10 m since the last one from the same provider.
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;
    /**
     * Network comes first, so when both last fixes have the same time, getLastKnownLocation keeps
     * the network one.
     */
    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};

    private final LocationManager locationManager;
    private final LocationListener listener;

    /**
     * One listener object serves both providers, which is what lets stop unregister everything
     * with a single removeUpdates. Accuracy, time and provider are dropped when the Location is
     * turned into a NimLocation.
     */
    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(new NimLocation(location.getLatitude(), location.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public MyLocationManager(Context context, LocationListener listener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    /**
     * The newest last fix of the two providers; null when there is none or location is not
     * permitted.
     */
    public Location getLastKnownLocation() {
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                // The comparison is strict. For example, a network fix at time 1000 and a GPS fix
                // at time 1000 give the network fix, while a GPS fix at 1001 would replace it.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return best;
    }

    /**
     * Listens on each enabled provider; a provider that is off or not permitted is skipped.
     */
    public void start() {
        for (String provider : PROVIDERS) {
            try {
                // onProviderEnabled does nothing, so a provider that is switched on after start
                // gets no updates until start is called again.
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, systemListener);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the shared listener from every provider it was registered on; the listener's own
     * callbacks are empty apart from onLocationChanged.
     */
    public void stop() {
        locationManager.removeUpdates(systemListener);
    }
}
