package com.sydetec.core.util;

/**
 * The tracking event that a screen, listener or task carries: the value handed to the framework's
 * constructors (event enums such as ClickEvents and AppViewEvents implement it), typed by the
 * context it is tracked in.
 */
public interface Callback<T> {
}
