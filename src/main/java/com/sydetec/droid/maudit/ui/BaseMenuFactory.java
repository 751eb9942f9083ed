package com.sydetec.droid.maudit.ui;

/**
 * The base of the home menu's tile factories; MainMenuFactory builds each tile itself.
 */
public abstract class BaseMenuFactory {
}
