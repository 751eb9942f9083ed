package com.sydetec.core.base;

import org.apache.log4j.Logger;

/**
 * Base of classes that log: gives each subclass the log4j logger named after it.
 */
public abstract class LoggingBase {

    /** The logger of this object's class. */
    public Logger logger() {
        return Logger.getLogger(getClass());
    }

    /** Same as {@link #logger()}. */
    public Logger getLogger() {
        return logger();
    }
}
