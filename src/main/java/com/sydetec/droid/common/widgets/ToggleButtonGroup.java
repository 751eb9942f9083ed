package com.sydetec.droid.common.widgets;

import android.widget.Button;

/**
 * Buttons of which exactly one is selected at a time (e.g. Day / Month); callers read the choice
 * back with {@code isSelected()} on a button.
 */
public class ToggleButtonGroup {
    private final Button[] buttons;

    public ToggleButtonGroup(Button... buttons) {
        this.buttons = buttons;
    }

    /** Selects the button at {@code index} and clears the others. */
    public void select(int index) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(i == index);
        }
    }
}
