/*
 * Prepares and shows the insurance screen. runInBackground loads the stored CustomerInfo through
 * AppUsageRepository and returns null. onFinish then dismisses the progress dialog and inflates
 * the drawer layout. It registers that layout and its right drawer with the activity, attaches a
 * DrawerToggle and sizes the right drawer. It then puts a MenuFragment holding the content
 * container into the drawer, lets the InsuranceScreen populate the layout, and finally makes that
 * layout the activity's content.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ViewUtils;

class RenderInsuranceTask extends TrackedAsyncTask<MauditActivity, Object, Object, Object>{
    
    private final AlertDialog progressDialog;
    private final InsuranceScreen screen;
    private final Boolean animate;
    
    public RenderInsuranceTask(MauditActivity activity, AlertDialog progressDialog, InsuranceScreen screen, Boolean animate)    {
        super(activity, ClickEvents.RENDER_ASYNC_INSURANCE_BCKGRND, ClickEvents.RENDER_ASYNC_INSURANCE_POSTEXEC);
        this.progressDialog = progressDialog;
        this.screen = screen;
        this.animate = animate;
    }
    
    @Override
    protected Object runInBackground(Object... params) {
        ModelRequest req = new ModelRequest(new CustomerInfo(),null,null);
        AppUsageRepository.getInstance().load(req);
        return null;
    }

    @Override
    protected void onFinish(Object model) {
        // The progress dialog is dismissed before any view work, so it is gone even while the
        // layout is still being built.
        ViewUtils.dismiss(progressDialog);
        View fragLayout = ViewUtils.inflate(activity, R.layout.redd_drawer_layout);
        final LinearLayout container =  (LinearLayout)fragLayout.findViewById(R.id.container);
        
        final DrawerLayout drawerLayout = (DrawerLayout)fragLayout.findViewById(R.id.drawer_layout);
        activity.setDrawerLayout(drawerLayout);
        DrawerLayout mDrawerLayout = activity.getDrawerLayout();
        DrawerToggle mDrawerToggle;
        
        FrameLayout rightHandler = (FrameLayout)fragLayout.findViewById(R.id.right_drawer);
        activity.setRightDrawer(rightHandler);
        
        // The same drawer layout is passed both as the base layout and as the one DrawerToggle
        // raises the drawer in. One string resource serves as both the open and the close
        // description.
        mDrawerToggle = new DrawerToggle(this, activity, mDrawerLayout, R.string.redgadget, R.string.redgadget, mDrawerLayout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        // Width is worked out in dp. Above 240 dp the drawer takes three quarters of the screen,
        // so a 400 dp screen gives a 300 dp drawer; at 240 dp or less it takes the full width. The
        // result is converted back to pixels for the layout params.
        int screenWidth = DisplayUtils.pxToDp(activity, ViewUtils.getScreenWidth(activity));
        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams)rightHandler.getLayoutParams();
        if(screenWidth>240){
            lp.width= DisplayUtils.dpToPx(activity, (int)(screenWidth*0.75));
        } else {
            lp.width = DisplayUtils.dpToPx(activity, screenWidth);
        }
        
        rightHandler.setLayoutParams(lp);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fragment is given the container directly, because the layout is not yet the
        // activity's content when the transaction is committed.
        Fragment fragment = new MenuFragment(container);
        ft.replace(R.id.right_drawer, fragment);
        ft.commit();
        
        // populate works on the detached layout before setContentView attaches it, so the screen
        // is filled before it becomes visible.
        screen.populate(activity, this.animate, fragLayout);
        activity.setContentView(fragLayout);
    }
}
