package com.sydetec.droid.maudit.model;

/**
 * The home screen variants. Each show method builds one variant and makes it the activity's
 * content; animate slides it in unless it is null. The settings pick which one Home shows.
 */
public interface HomeLayout {
    void showDefaultHome(Boolean animate);

    void showAlternateHome(Boolean animate);

    void showSosHome(Boolean animate);

    void showBasicHome(Boolean animate);

    void showBasicHomeCompact(Boolean animate);

    void showMapHome(Boolean animate);

    void showServicesHome(Boolean animate);

    void showSosRowHome(Boolean animate);

    void showAntivirusSosHome(Boolean animate);

    void showRedSosHome(Boolean animate);

    void showGeneralHome(Boolean animate);

    void showBasicHomeLegacy(Boolean animate);

    void showTableHome(Boolean animate);
}
