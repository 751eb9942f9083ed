package com.sydetec.droid.common.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydetec.droid.common.location.MapSectionProvider;

import org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a map screen's map: it takes the map of the screen's map fragment, follows the device's
 * location (marking it with the provider's title and icon and passing each new location to the
 * provider while its screen is shown), and keeps the markers of the places loaded for it so that
 * the map can be redrawn.
 */
public class MapHelper {
    /** Minimum time (ms) and distance (m) between location updates. */
    private static final long UPDATE_TIME = 60000;
    private static final float UPDATE_DISTANCE = 100;

    private final MapSectionProvider<?> provider;
    /** The map, once it is ready; null before. */
    public GoogleMap overlay;
    /** The markers of the places loaded for the map. */
    public final List<MarkerOptions> cache = new ArrayList<MarkerOptions>();
    private boolean started;
    private Location location;
    private Marker self;

    public MapHelper(MapSectionProvider<?> provider) {
        this.provider = provider;
    }

    /**
     * Takes the fragment's map and starts following the location. Returns false, and stays
     * stopped, when there is no map fragment.
     */
    public boolean start(SupportMapFragment fragment) {
        if (fragment == null) {
            return false;
        }
        fragment.getMapAsync(new GoogleMap.OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                overlay = map;
                map.setInfoWindowAdapter(provider.createInfoAdapter());
                reload();
            }
        });
        LocationManager manager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String name : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(name)) {
                    continue;
                }
                Location last = manager.getLastKnownLocation(name);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
                manager.requestLocationUpdates(name, UPDATE_TIME, UPDATE_DISTANCE, new Listener());
            }
        } catch (SecurityException e) {
            Logger.getLogger(MapHelper.class).error("no permission to read the location", e);
        }
        started = true;
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    /** Whether the device's location is known. */
    public boolean isLocationAvailable() {
        return location != null;
    }

    /** The latest known location, or null. */
    public Location getLocation() {
        return location;
    }

    public Location getLastLocation() {
        return location;
    }

    /** Keeps the marker of a loaded place and draws it. */
    public void addMarker(MarkerOptions options) {
        cache.add(options);
        if (overlay != null) {
            overlay.addMarker(options);
        }
    }

    /** Redraws the map: the kept markers and the user's own position. */
    public void reload() {
        if (overlay == null) {
            return;
        }
        overlay.clear();
        for (MarkerOptions options : cache) {
            overlay.addMarker(options);
        }
        self = null;
        markSelf();
    }

    /** Loads the places again for the latest location, as a new location would. */
    public void refresh() {
        if (location != null) {
            provider.onLocation(location);
        }
    }

    /** The points of the places loaded for the map. */
    public List<LatLng> getGeoFences() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (MarkerOptions options : cache) {
            points.add(options.getPosition());
        }
        return points;
    }

    private void markSelf() {
        if (overlay == null || location == null) {
            return;
        }
        if (self != null) {
            self.remove();
        }
        self = overlay.addMarker(new MarkerOptions()
                .position(new LatLng(location.getLatitude(), location.getLongitude()))
                .title(provider.getTitle())
                .icon(BitmapDescriptorFactory.fromResource(provider.getIconResId())));
    }

    private final class Listener implements LocationListener {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
            markSelf();
            if (provider.isSelected()) {
                provider.onLocation(newLocation);
            }
        }

        @Override
        public void onStatusChanged(String name, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String name) {
        }

        @Override
        public void onProviderDisabled(String name) {
        }
    }
}
