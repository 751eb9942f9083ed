package com.sydetec.core.func;

/**
 * A function from A to B (for instance a factory that makes a toolbar for a title).
 */
public interface Function<A, B> {
    B apply(A arg);
}
