/*
 * Builds a real support map fragment in a Robolectric activity with both location permissions
 * granted, and hands it to MapHelper through a stub section provider. The provider records every
 * location passed to onLocation and answers isSelected from a flag the test flips. The test first
 * checks that an added place survives clearing the map. It then sends location fixes through the
 * shadow location manager, idling the main looper after each one so they reach the helper.
 */
package com.sydetec.droid.common.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydetec.droid.common.location.MapSectionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The helper takes the fragment's map, redraws the places it keeps after the map is cleared, and
 * hands new locations to the provider only while the map screen is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    static class Provider extends MapSectionProvider<FragmentActivity> {
        /**
         * Every location the helper forwards, in arrival order.
         */
        final List<Location> locations = new ArrayList<Location>();
        /**
         * Returned by isSelected. It stays false until the test flips it, so the first fix arrives
         * while unselected.
         */
        boolean selected;

        Provider(FragmentActivity activity) {
            super(activity);
        }

        @Override public int getIconResId() { return 1; }
        @Override public GoogleMap.InfoWindowAdapter createInfoAdapter() { return null; }
        @Override public void onLocation(Location location) { locations.add(location); }
        @Override public String getTitle() { return "Maudit"; }
        @Override public boolean isSelected() { return selected; }
    }

    @Test
    public void keepsPlacesAndFollowsTheLocationWhileShown() {
        // Grants both location permissions before the helper is started.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The container needs an id so the fragment transaction can place the fragment in it.
        root.setId(100);
        activity.setContentView(root);
        SupportMapFragment fragment = new SupportMapFragment();
        // commitNow attaches the fragment at once, so it is in place before helper.start reads its
        // map.
        activity.getSupportFragmentManager().beginTransaction().add(100, fragment).commitNow();
        Provider provider = new Provider(activity);
        MapHelper helper = new MapHelper(provider);

        assertTrue(helper.start(fragment));
        assertNotNull(helper.overlay);
        helper.addMarker(new MarkerOptions().position(new LatLng(1, 2)).title("Central Police"));
        // The map is wiped directly, so reload must draw the kept marker back from the helper's
        // own list.
        helper.overlay.clear();
        helper.reload();
        assertEquals("Central Police", helper.overlay.getMarkers().get(0).getTitle());
        // The added marker's position is also kept as a geofence point.
        assertEquals(new LatLng(1, 2), helper.getGeoFences().get(0));

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1.1);
        here.setLongitude(2.1);
        // The first fix arrives while the provider is not selected. The helper reports a location
        // as available but forwards nothing to the provider.
        shadowOf(manager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isLocationAvailable());
        assertTrue(provider.locations.isEmpty());
        provider.selected = true;
        // Advances the main looper's clock by two minutes before the next fix is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Location moved = new Location(here);
        moved.setLatitude(3);
        // Stamps the copy with the current elapsed time, which is now two minutes past the first
        // fix.
        moved.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(moved);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the fix sent while selected reaches the provider, and the map then holds one marker
        // more than the single place added.
        assertEquals(1, provider.locations.size());
        assertEquals(2, helper.overlay.getMarkers().size());
    }
}
