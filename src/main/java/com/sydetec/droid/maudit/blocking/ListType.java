package com.sydetec.droid.maudit.blocking;

import com.sydetec.droid.maudit.browsing.RuleListType;

/**
 * The website list a rule belongs to. Its values are those of RuleListType; a rule stores the
 * ordinal.
 */
public interface ListType {

    RuleListType ALLOW_LIST = RuleListType.ALLOW_LIST;
    RuleListType BLOCK_LIST = RuleListType.BLOCK_LIST;

    int ordinal();

    /**
     * Calls the visitor's method for this list and returns the visitor.
     */
    <V extends ListTypeVisitor> V resolve(V visitor);
}
