/*
 * Sends taps on the app manager menu to other screens by row position. Position 0 opens the app
 * permissions screen and position 1 opens the history screen through the owning AppManagerScreen.
 * Any other position does nothing. Each tap is tracked under the app manager action event.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class AppManagerItemClickListener extends TrackedItemClickListener<MauditActivity> {

    private AppManagerScreen screen;

    public AppManagerItemClickListener(MauditActivity mauditActivity, AppManagerScreen screen) {
        super(mauditActivity, ClickEvents.CLICK_APPMGR_ACTION);
        this.screen = screen;
    }

    @Override
    protected void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                ScreenRouter.AppsPermissions.show(activity,null,false);
                break;
            case 1:
                screen.openAppHistory(activity);
                break;
        }
    }

}
