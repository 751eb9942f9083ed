package com.sydetec.droid.common.widgets;

/**
 * One row of the home grid: a left tile and a right one; a null right tile leaves the row to the
 * left tile alone.
 */
public class TileGroup {
    private MenuTile left;
    private MenuTile right;

    public void setLeft(MenuTile left) {
        this.left = left;
    }

    public void setRight(MenuTile right) {
        this.right = right;
    }

    public MenuTile getLeft() {
        return left;
    }

    public MenuTile getRight() {
        return right;
    }
}
