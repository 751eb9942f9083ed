/*
 * Visitor that stores a drawable for the list kind it is visited with; getIcon returns null until
 * a visit method has run.
 */
package com.sydetec.droid.maudit.blocking;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;

public class IconSource implements ListTypeVisitor {

    private Integer icon;

    @Override
    public void visitAllowList() {
        icon = R.drawable.check_dark;
    }

    @Override
    public void visitBlockList() {
        icon = R.drawable.blocked_events;
    }

    public Integer getIcon() {
        return icon;
    }
}
