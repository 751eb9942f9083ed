package com.sydetec.droid.model.map;

/**
 * A layer of the SOS map that the user can show or hide (police, hospitals, alarms): its icon,
 * label, whether it is shown, and the category of places it holds.
 */
public class MapLayer {
    private final int icon;
    private final String label;
    private boolean shown;
    private final int category;

    public MapLayer(int icon, String label, boolean shown, int category) {
        this.icon = icon;
        this.label = label;
        this.shown = shown;
        this.category = category;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public boolean isShown() {
        return shown;
    }

    /** Shows a hidden layer or hides a shown one. */
    public void toggle() {
        shown = !shown;
    }

    public int getCategory() {
        return category;
    }
}
