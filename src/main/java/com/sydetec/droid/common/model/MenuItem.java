package com.sydetec.droid.common.model;

/**
 * One row of a coloured menu (see MenuAdapter): a colour strip, a label, and on the right either an
 * icon (a drawable resource, -1 for none) or a check box showing an on/off state.
 */
public class MenuItem {
    private final String color;
    private final String label;
    private final int icon;
    private final boolean showCheck;
    private final boolean checked;

    /** @param color the strip colour as "#RRGGBB" */
    public MenuItem(String color, String label, int icon) {
        this(color, label, icon, false, false);
    }

    public MenuItem(String color, String label, int icon, boolean showCheck, boolean checked) {
        this.color = color;
        this.label = label;
        this.icon = icon;
        this.showCheck = showCheck;
        this.checked = checked;
    }

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    /** The right-hand icon, or -1 for none. */
    public int getIcon() {
        return icon;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public boolean isChecked() {
        return checked;
    }
}
