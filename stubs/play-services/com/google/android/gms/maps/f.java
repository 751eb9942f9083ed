package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps (an outside service that is not rebuilt here): the obfuscated name
 * under which the app's code refers to the map's info window adapter.
 */
public interface f extends GoogleMap.InfoWindowAdapter {
}
