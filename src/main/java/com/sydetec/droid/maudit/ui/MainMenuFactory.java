/*
 * Builds each tile of the main menu for a TileFactory caller. Every method creates a new MenuTile,
 * sets its icon, title, row and column from the arguments, and attaches a click listener that
 * holds the activity given to the constructor. Tiles for optional features check a fixed
 * FeatureFlag constant rather than the FeatureFlag argument, which no method reads. When that flag
 * is off, the tile still appears, but a click goes to LockedFeatureClickListener with the
 * feature's display name. The antivirus, privacy advisor, settings, inbox, buy product, SOS and
 * app zone tiles attach their listener with no flag check. Each call returns a fresh tile.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.MenuTile;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.config.TileFactory;

public class MainMenuFactory extends BaseMenuFactory implements TileFactory {
	/**
	 * The activity passed to every listener this factory creates.
	 */
	private final MauditActivity activity;
	

	public MainMenuFactory(MauditActivity activity){
		this.activity=activity;
	}
	
	@Override
	public MenuTile antivirusTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.antivirus).setTitle("Anti Virus").setColumn(col).setRow(row);
		tile.setOnClickListener(new AntivirusTileClickListener(activity));
		return tile;
	}

	@Override
	public MenuTile antiSpamTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.antispam).setTitle("Anti Spam").setColumn(col).setRow(row);
		// The lock check runs after the icon and title are set. A locked tile therefore looks the
		// same as an unlocked one and differs only in what a click does; the same holds for every
		// gated tile below.
		if (!FeatureFlag.SpamControl.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Anti Spam"));
		} else {
			tile.setOnClickListener(new AntiSpamTileClickListener(activity));
		}
		return tile;
	}
	
	@Override
	public MenuTile backupTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.backup).setTitle("Backup").setColumn(col).setRow(row);
		if (!FeatureFlag.Backup.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Backup"));
		} else {
			tile.setOnClickListener(new BackupTileClickListener(activity));
		}
		return tile;
	}
	
	@Override
	public MenuTile phoneUsageTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.usage).setTitle("Phone Usage").setColumn(col).setRow(row);
		if (!FeatureFlag.PhoneUsage.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Phone Usage"));
		} else {
			tile.setOnClickListener(new PhoneUsageTileClickListener(activity));
		}

		return tile;
	}
	@Override
	public MenuTile deviceUsageTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.usage).setTitle("Device Usage").setColumn(col).setRow(row);
		if (!FeatureFlag.DeviceUsage.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Device Usage"));
		} else {
			tile.setOnClickListener(new PhoneUsageTileClickListener(activity));
		}

		return tile;
	}
	
	@Override
	public MenuTile privacyAdvisorTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(-1).setTitle("Privacy Advisor").setColumn(col).setRow(row);
		tile.setOnClickListener(new PrivacyAdvTileClickListener(activity));
		return tile;
	}

	@Override
	public MenuTile parentalControlTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		String title = "Parental Control";
		// The title and listener follow the parental control setting as read when the tile is
		// built. A tile built while the setting is off keeps the plain title and
		// ParentControlTileClickListener until a new tile is built.
		TrackedClickListener<MauditActivity> listener = null;
		if(SettingsStore.getInstance().isParentalControlOn()){
			title = "Parental Control ON";
			listener = new ParentControlOnTileClickListener(activity);
		} else {
			listener = new ParentControlTileClickListener(activity);
		}
		tile.setIcon(R.drawable.parentalcontrol).setTitle(title).setColumn(col).setRow(row);
		// A disabled ParentalControl flag replaces the listener chosen above, even when the title
		// already reads "Parental Control ON".
		if (!FeatureFlag.ParentalControl.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Parental Control"));
		} else {
			tile.setOnClickListener(listener);
		}
		
		return tile;
	}
	
	@Override
	public MenuTile enterpriseControlTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		// The title always ends in ON; only the flag decides whether a click is locked.
		tile.setIcon(R.drawable.parentalcontrol).setTitle("Enterprise Control ON").setColumn(col).setRow(row);
		if (!FeatureFlag.EnterpriseControl.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Enterprise Control"));
		} else {
			tile.setOnClickListener(new EnterpriseControlTileClickListener(activity));
		}
		
		return tile;
	}

	@Override
	public MenuTile antiTheftTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.antitheft).setTitle("Anti-Theft").setColumn(col).setRow(row);
		if (!FeatureFlag.Antitheft.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Anti-Theft"));
		} else {
			tile.setOnClickListener(new AntiTheftTileClickListener(activity));
		}
		return tile;
	}
	
	@Override
	public MenuTile settingsTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		// setOnClickListener is chained here, so it returns the tile just as the other setters do.
		tile.setIcon(R.drawable.settings).setTitle("Settings").setColumn(col).setRow(row)
			.setOnClickListener(new SettingTileClickListener(activity));
		return tile;
	}
	
	@Override
	public MenuTile inboxTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.inbox).setTitle("Inobx").setColumn(col).setRow(row);
		tile.setOnClickListener(new InboxTileClickListener(activity));
		return tile;
	}
	
	@Override
	public MenuTile buyProductTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		// No icon is set on this tile, unlike the others.
		tile.setTitle("BUY PRODUCT").setColumn(col).setRow(row);
		tile.setOnClickListener(new BuyProductTileClickListener(activity));
		return tile;
	}
	
	@Override
	public MenuTile appManagerTile(FeatureFlag feature,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.appmanager).setTitle("App Manager").setColumn(col).setRow(row);
		if (!FeatureFlag.AppManager.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "App Manager"));
		} else {
			tile.setOnClickListener(new AppManagerTileClickListener(activity));
		}
		return tile;
	}

	@Override
	public MenuTile sosConfigTile(FeatureFlag ff,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.alarm).setTitle("SOS Configurations").setRow(row).setColumn(col);
		tile.setOnClickListener(new SosTileClickListener(activity));
		return tile;
	}

	@Override
	public MenuTile sosLocationTile(FeatureFlag ff,int row, int col){
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.map).setTitle("SOS Location").setRow(row).setColumn(col);
		tile.setOnClickListener(new SosMapTileClickListener(activity));
		return tile;
	}
	
	@Override
	public MenuTile appZoneTile(FeatureFlag ff, int row, int col) {
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.app_zone).setTitle("App Zone").setRow(row).setColumn(col);
		tile.setOnClickListener(new AppZoneTileClickListener(activity));
		return tile;
	}
	
	@Override
	public MenuTile deviceManagerTile(FeatureFlag ff, int row, int col) {
		MenuTile tile = new MenuTile();
		tile.setIcon(R.drawable.appmanager).setTitle("Device Manager").setRow(row).setColumn(col);
		// Gated by the Antitheft flag, the same one antiTheftTile checks, so the two tiles lock
		// and unlock together.
		if (!FeatureFlag.Antitheft.isEnabled()) {
			tile.setOnClickListener(new LockedFeatureClickListener(
					activity, "Device Manager"));
		} else {
			tile.setOnClickListener(new DeviceManagerTileClickListener(activity));
		}
		return tile;
	}
}
