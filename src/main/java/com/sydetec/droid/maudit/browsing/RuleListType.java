package com.sydetec.droid.maudit.browsing;

import com.sydetec.droid.maudit.blocking.ListTypeVisitor;
import com.sydetec.droid.maudit.blocking.ListType;

/**
 * The two website lists of safe browsing: always allowed and always blocked.
 */
public enum RuleListType implements ListType {

    ALLOW_LIST {
        @Override
        public <V extends ListTypeVisitor> V resolve(V visitor) {
            visitor.visitAllowList();
            return visitor;
        }
    },
    BLOCK_LIST {
        @Override
        public <V extends ListTypeVisitor> V resolve(V visitor) {
            visitor.visitBlockList();
            return visitor;
        }
    }
}
