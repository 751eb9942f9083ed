package com.sydetec.droid.maudit.browsing;

import com.sydetec.droid.maudit.blocking.IconSetter;
import com.sydetec.droid.maudit.blocking.ListType;

/**
 * The two website lists of safe browsing: always allowed and always blocked.
 */
public enum RuleListType implements ListType {

    ALLOW_LIST {
        @Override
        public <V extends IconSetter> V resolve(V visitor) {
            visitor.setCheckIcon();
            return visitor;
        }
    },
    BLOCK_LIST {
        @Override
        public <V extends IconSetter> V resolve(V visitor) {
            visitor.setBlockedIcon();
            return visitor;
        }
    }
}
