package com.sydetec.droid.maudit.screens;

/**
 * Placeholder class.
 *  
 */
class DataUsagePlaceholder {
}
