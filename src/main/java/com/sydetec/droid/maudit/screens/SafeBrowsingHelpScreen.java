/*
 * Shows the safe browsing help page in a full-size WebView. The HTML asset is read, two tokens are
 * replaced, and the page is loaded with the asset folder as its base, so relative paths such as
 * the icon resolve there. Scripts on the page can reach a HelpWebBridge holding this screen under
 * the name app.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.core.util.StreamUtils;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SafeBrowsingHelpScreen extends PageScreen{
    /**
     * Set anew on each build; the view returned is this same instance.
     */
    WebView webView;
    SafeBrowsingHelpScreen(Screen<MauditActivity> builder, String title, Callback<TrackingContext> then){
        super(builder, title, false, then);
    }
    private String replaceTokens(StringBuilder buff){
        String text = buff.toString();
        // replaceAll treats the pattern as a regex; these tokens hold no special characters, so
        // each is matched literally wherever it appears.
        text = text.replaceAll("%APP_NAME%","Mobile Heal Pro");
        text = text.replaceAll("%APP_ICON%","shield.png");
        return text;
    }
    protected View buildHelpView(MauditActivity ctx, Void flags, Boolean animate){
        webView = new WebView(ctx);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new HelpWebBridge(this), "app");
        StringBuilder buff = null;
        try{
            buff = new StringBuilder(StreamUtils.readAll(ctx.getAssets().open("html/Mhhelp.html"),true));
        }
        catch(Throwable ex){
            StringUtils.logError(ex);
        }
        String html = replaceTokens(buff);
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        applyCommonSetup(ctx);
        return webView;
    }

    @Override
    protected View createView(Activity ctx, Object flags, Boolean animate) {
        return buildHelpView((MauditActivity)ctx,(Void )flags,animate);
    }
}
