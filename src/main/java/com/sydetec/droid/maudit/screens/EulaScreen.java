/*
 * Builds the first wizard page: the opening_wizard layout with the app logo, Back and Next buttons
 * wired to the EULA listeners, and a WebView that fills eulaContainer. The page text comes from a
 * bundled HTML asset whose two placeholders are filled before it is loaded. Any failure while
 * reading or filling is reported, and the WebView then shows whatever text had been gathered.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.ErrorReporter;
import com.sydetec.core.util.StreamUtils;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.io.InputStream;

class EulaScreen extends PageScreen {
	EulaScreen(Screen<MauditActivity> holder,
			String name,
			Callback<TrackingContext> procs){
		super(holder,name,false,procs);
	}
	
	protected View createEulaView(MauditActivity activity, Void renderer, Boolean component){
		prepareActivity(activity);
		LinearLayout root = (LinearLayout)ViewUtils.inflate(activity,R.layout.opening_wizard);
		
 		{
   			ImageView wizardImage = (ImageView) root.findViewById(R.id.imgLogo);
			wizardImage.setImageResource(R.drawable.app_logo);
 		}
		
		{
			root.findViewById(R.id.wizardBack).setOnClickListener(new EulaBackClickListener(this,activity));
			root.findViewById(R.id.wizardNext).setOnClickListener(new EulaNextClickListener(this,activity));
		}
		
		{
			LinearLayout webContainer = (LinearLayout) root.findViewById(R.id.eulaContainer);
			// Clears the container so that only the WebView inflated here sits in it.
			webContainer.removeAllViews();
			
			WebView wV = (WebView)ViewUtils.inflate(activity, R.layout.redd_activity_webview);
			wV.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			webContainer.addView(wV);
			
			StringBuffer content = new StringBuffer();
			try{
				content = new StringBuffer();
				InputStream istream = activity.getAssets().open("insurance/html/policy_details.html");
				String data = StreamUtils.readString(istream,true);
				content.append(data);
				
				// fill the placeholders of the policy page
				int anchorIndex = content.indexOf("$replaceForInsurer");
				// Only the first occurrence of each placeholder is replaced. If a placeholder is
				// missing, indexOf returns -1 and replace throws StringIndexOutOfBoundsException.
				// The catch below reports it, and content keeps the page as read, with any earlier
				// replacement already done.
				content.replace(anchorIndex, anchorIndex+"$replaceForInsurer".length(), "");
				anchorIndex = content.indexOf("$screenName");
				content.replace(anchorIndex, anchorIndex+"$screenName".length(),"Terms And Conditions");
			}catch(Throwable t){
				ErrorReporter.report(t);
			}
			// With the asset base URL, relative links and images in the page resolve from the
			// assets folder. After a failure this loads the partly filled text, or an empty page
			// if the asset could not be read.
			wV.loadDataWithBaseURL("file:///android_asset/", content.toString(), "text/html", "UTF-8", null);			
		}
		
		return root;
	}
	
	@Override
	protected View onCreateView(Activity activity, Object renderer, Boolean component){
		return createEulaView((MauditActivity)activity,(Void)renderer,component);
	}
}
