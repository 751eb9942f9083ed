/*
 * Declares EmptyHolder, a package-private class with no members.
 */
package com.sydetec.droid.maudit.screens;

class EmptyHolder {
}
