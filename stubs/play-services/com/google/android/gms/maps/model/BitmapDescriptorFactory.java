package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps (an outside service that is not rebuilt here): makes marker images.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
