package com.sydetec.droid.maudit.screens;

/**
 * The screens under the name the menus and tiles use: the very instances of {@link ScreenRouter},
 * so that a screen found here is == to the one there.
 */
public interface MenuEntries extends ScreenRouter {
}
