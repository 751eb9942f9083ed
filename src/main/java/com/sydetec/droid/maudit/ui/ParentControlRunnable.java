package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.maudit.screens.MenuEntries;

class ParentControlRunnable implements Runnable {
final ParentControlOpener owner;
ParentControlRunnable(ParentControlOpener owner) { this.owner = owner; }
@Override
public void run() {
    MenuEntries.ParentalControl.open(owner.activity);
} }
