package com.sydetec.droid.maudit.blocking;

/**
 * Visitor that records the wording of a list type, used in the add-website dialog title. The
 * label is null until a setter runs.
 */
public class LabelSource implements ListTypeVisitor {

    private String label;

    @Override
    public void visitAllowList() {
        label = "Allowed Website";
    }

    @Override
    public void visitBlockList() {
        label = "Blocked Website";
    }

    public String getLabel() {
        return label;
    }
}
