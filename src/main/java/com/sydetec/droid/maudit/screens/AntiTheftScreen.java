/*
 * Builds the anti-theft page. It inflates the layout and tints the intro area to match the device
 * variant. It colours the portal URL inside the intro sentence and sets up the single button from
 * the device-admin state. It then inserts a fixed four-row feature list into the layout and sets
 * the title bar. onCreateView casts the generic arguments and delegates to createView, whose
 * returned view becomes the page content.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.ui.MakeAdminAction;

import java.util.Arrays;

class AntiTheftScreen extends PageScreen {

	AntiTheftScreen(Screen<MauditActivity> holder,String key,Callback<TrackingContext> screenCallback){
		super(holder,key,false,screenCallback);
	}
	
	protected View createView(MauditActivity activity,Void object,Boolean refresh){
		View view = ViewUtils.inflate(activity,R.layout.antitheft_screen);
		DeviceAdmin adminManager = DeviceAdmin.getInstance();
		
		TextView tv =  (TextView)view.findViewById(R.id.antiTheftIntro);
		
		// The two variant checks are independent ifs. If a dark or tile flag and a light or pale
		// flag were both true, the light colour wins because it is applied later.
		if(DeviceFlags.isDarkVariant() || DeviceFlags.isTileVariant()){
		    view.findViewById(R.id.antiTheftTextBg).setBackgroundColor(Color.parseColor("#878d94"));
		}
		if(DeviceFlags.isLightVariant() || DeviceFlags.isPaleVariant()){
            view.findViewById(R.id.antiTheftTextBg).setBackgroundColor(Color.parseColor("#E2E4CE"));
            tv.setTextColor(Color.BLACK);
		}
		//highlight the URL
		String string = "Log onto " + ScreenSection.WebUrl.valueFor(activity) + " to track and protect your device against all thefts";
		SpannableString content = new SpannableString(string);
		// The span runs from the first "http:" to the first " to". For a URL of length n that
		// starts with http:, begin is 9 (the length of "Log onto ") and end is 9 + n. If either
		// substring is absent, indexOf gives -1, which setSpan does not accept as a range.
		int begin = string.indexOf("http:");
		int end = string.indexOf(" to");
		content.setSpan(new ForegroundColorSpan(Color.parseColor("#993300")), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(content);
		// LinkMovementMethod passes touches on the text to any clickable spans it holds.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		Button button = (Button)view.findViewById(R.id.makeadmin);
		// The order of the branches matters. The lock check is reached only when admin is already
		// active, and the button is hidden only when admin is active and the lock is off.
		if(!adminManager.isAdminActive()) { //admin is not enabled
			button.setText("Enable full protection");
			button.setOnClickListener(new MakeAdminAction(activity,adminManager));
		}
		else if(adminManager.isLockEnabled()){
			button.setText("Disable Lock");
			button.setOnClickListener(new DisablePasswordClickListener(activity,adminManager));
		}
		else {
			button.setVisibility(View.GONE);
			view.findViewById(R.id.deviceProtectedText).setVisibility(View.VISIBLE);
		}

        // All four rows are built with the application context from AppContextHolder rather than
        // the activity.
        AppItem lock = new AppItem(AppContextHolder.getContext(),"Lock","Keep your personal information safe by locking your lost device remotely",R.drawable.lock,-1);
        AppItem alarm = new AppItem(AppContextHolder.getContext(),"Alarm","Find your device nearby by sounding a loud alarm - even if it's set to silent",R.drawable.speaker,-1);
        AppItem locate = new AppItem(AppContextHolder.getContext(),"Locate","Locate your lost device on a map from the portal",R.drawable.locate,-1);
        AppItem wipe= new AppItem(AppContextHolder.getContext(),"Wipe", "Delete your text messages, photos, contacts, apps and other data from a lost phone.",R.drawable.wipe,-1);
        AppListAdapter adapter = new AppListAdapter(Arrays.asList(lock,alarm,locate,wipe));

		//setup the ListView
		ListView lv =  AppListAdapter.createListView(activity);
		lv.setAdapter(adapter);
        ((ViewGroup)view).addView(lv,3);
		setupTitleBar(activity);
		return view;
	}
	
	@Override
	protected View onCreateView(Activity activity,Object object,Boolean refresh){
		return createView((MauditActivity)activity,(Void)object,refresh);
	}
}
