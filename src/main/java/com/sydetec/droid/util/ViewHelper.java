package com.sydetec.droid.util;

/**
 * The view that a usage record is made for: what UsageTracker records or stores.
 */
public class ViewHelper {
}
