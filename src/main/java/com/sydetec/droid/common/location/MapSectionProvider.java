package com.sydetec.droid.common.location;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/**
 * What a map screen gives its MapHelper: the title and icon that mark the user's own position, the
 * info window adapter for markers, whether the screen is the one shown, and what to do with each
 * new location.
 */
public abstract class MapSectionProvider<A extends Activity> {
    protected final A activity;

    protected MapSectionProvider(A activity) {
        this.activity = activity;
    }

    public abstract int getIconResId();

    public abstract GoogleMap.InfoWindowAdapter createInfoAdapter();

    /** Called with each new location while {@link #isSelected()} holds. */
    public abstract void onLocation(Location location);

    public abstract String getTitle();

    /** Whether the map screen is the one shown. */
    public abstract boolean isSelected();
}
