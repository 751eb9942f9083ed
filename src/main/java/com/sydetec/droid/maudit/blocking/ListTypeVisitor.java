package com.sydetec.droid.maudit.blocking;

/**
 * Visitor that a list type calls back: visitAllowList for the allow list, visitBlockList for the
 * block list.
 */
public interface ListTypeVisitor {

    void visitAllowList();

    void visitBlockList();
}
