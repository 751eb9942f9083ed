package com.sydetec.core.policy.rules;

import java.util.List;

/**
 * The websites of one browsing policy: those always allowed and those always blocked, in the
 * order they were added.
 */
public class RuleSet {

    private final List<String> allowList;
    private final List<String> blockList;

    public RuleSet(List<String> allowList, List<String> blockList) {
        this.allowList = allowList;
        this.blockList = blockList;
    }

    public List<String> getAllowList() {
        return allowList;
    }

    public List<String> getBlockList() {
        return blockList;
    }
}
