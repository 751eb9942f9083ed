package com.sydetec.droid.maudit.storage;

/**
 * The kind of network that data was used on.
 */
public enum UsageNetworkType {
    MOBILE, ROAMING, WIFI
}
