package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (an outside service that is not rebuilt here): a marker image, kept as
 * the drawable resource it was made from.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
