package com.sydetec.droid.maudit.blocking;

/**
 * Visitor that a list type calls back: setCheckIcon for the allow list, setBlockedIcon for the
 * block list.
 */
public interface IconSetter {

    void setCheckIcon();

    void setBlockedIcon();
}
