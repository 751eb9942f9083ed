/*
 * When run, opens the ParentalControl menu entry with the activity held by the listener that owns
 * it.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.maudit.screens.MenuEntries;

class ParentControlRunnable implements Runnable {
final ParentControlOnTileClickListener owner;
ParentControlRunnable(ParentControlOnTileClickListener owner) { this.owner = owner; }
@Override
public void run() {
    MenuEntries.ParentalControl.open(owner.activity);
} }
