package com.sydetec.droid.maudit.screens;

/**
 * The anti-virus status read in the background for the anti-virus screen: when the virus
 * definitions were last updated, how many apps are whitelisted, and when the last scan ran (each
 * time -1 when it never happened).
 */
class AntiVirusStatus {
	private final long definitionsUpdatedOn;
	private final int whitelistCount;
	private final long lastScanOn;

	AntiVirusStatus(long definitionsUpdatedOn, int whitelistCount, long lastScanOn) {
		this.definitionsUpdatedOn = definitionsUpdatedOn;
		this.whitelistCount = whitelistCount;
		this.lastScanOn = lastScanOn;
	}

	long getDefinitionsUpdatedOn() {
		return definitionsUpdatedOn;
	}

	int getWhitelistCount() {
		return whitelistCount;
	}

	long getLastScanOn() {
		return lastScanOn;
	}
}
