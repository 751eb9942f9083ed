package com.sydetec.droid.common.data;

/**
 * Marks the app's store of loaded data, which a map data task is given through its createModel
 * hook.
 */
public interface DataModel {
}
