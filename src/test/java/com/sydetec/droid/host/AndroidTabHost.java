package com.sydetec.droid.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Part of the host for every run (robolectric.properties): Robolectric's own TabHost shadow builds
 * no tab views, where Android's TabHost does; these shadows add nothing, so Android's TabHost and
 * TabSpec run as on a device.
 */
public class AndroidTabHost {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
