package com.sydetec.droid.expandable.items;

import com.google.android.gms.maps.model.LatLng;

/**
 * One place listed under a group of the map's accordion: its name, up to two lines of detail, where
 * it is, and whether it is a reported incident.
 */
public class ChildItem {
    private final String title;
    private final String line1;
    private final String line2;
    private final LatLng position;
    private final boolean incident;

    public ChildItem(String title, String line1, String line2, LatLng position, boolean incident) {
        this.title = title;
        this.line1 = line1;
        this.line2 = line2;
        this.position = position;
        this.incident = incident;
    }

    public String getTitle() {
        return title;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isIncident() {
        return incident;
    }
}
