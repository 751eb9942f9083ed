package com.sydetec.droid.maudit.policy;

import com.sydetec.droid.util.Preferences;

/**
 * The stored browsing policy: the default policy for websites on neither list (0 Smart Block,
 * 1 Allow All, 2 Block All) and whether safe browsing is on.
 */
public class BrowsingPolicySettings {

    private static final BrowsingPolicySettings INSTANCE = new BrowsingPolicySettings();
    private static final String SCOPE = "BrowsingPolicy";
    private static final String POLICY_INDEX = "policyIndex";
    private static final String SAFE_BROWSING = "safeBrowsingEnabled";

    private BrowsingPolicySettings() {
    }

    public static BrowsingPolicySettings get() {
        return INSTANCE;
    }

    /** 0 (Smart Block) until a policy is chosen. */
    public int getPolicyIndex() {
        return Preferences.getInstance().getInt(SCOPE, POLICY_INDEX, 0);
    }

    public void setPolicyIndex(int index) {
        Preferences.getInstance().putInt(SCOPE, POLICY_INDEX, index);
    }

    public void setSafeBrowsingEnabled(boolean enabled) {
        Preferences.getInstance().putBoolean(SCOPE, SAFE_BROWSING, enabled);
    }
}
