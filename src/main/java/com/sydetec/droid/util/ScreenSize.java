package com.sydetec.droid.util;

/**
 * The size class of the device's screen (Android's screenLayout size).
 */
public enum ScreenSize {
    Small, Normal, Large, XLarge
}
