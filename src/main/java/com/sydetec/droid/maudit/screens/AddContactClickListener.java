/*
 * Opens a dialog for adding a contact when the tracked view is clicked, sizes it to the screen,
 * and wires its phone and email buttons to actions. Each action gets the dialog, both checkboxes
 * and the emergency flag. The TrackedClickListener constructor reports the click under the
 * add-contact SOS event.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.util.ScreenSize;
import com.sydetec.droid.util.ViewUtils;

class AddContactClickListener extends TrackedClickListener<MauditActivity>{
    /**
     * Passed unchanged to both the phone and email actions; handleClick does not otherwise read
     * it.
     */
    private final boolean emergency;
    public AddContactClickListener(MauditActivity ctx, boolean emergency){
        super(ctx, ClickEvents.CLICK_ADD_CONTACT_SOS);
        this.emergency = emergency;
    }
    @Override
    protected void handleClick(View view){
        final View ctr     = ViewUtils.inflate(activity, R.layout.add_contact_dlg);
        final AlertDialog ad = new CustomAlertDialog(activity).setView(ctr).create();
        // The dialog is shown before the resize below, so the sizes are applied to the window of
        // the displayed dialog.
        ad.show();
        final ScreenSize szCat = DisplayUtils.getScreenSize(activity);
        // dialog size as a fraction of the screen, by screen size class
        if ( szCat.equals(ScreenSize.Large) || szCat.equals(ScreenSize.XLarge) ) {
            // Example: a Large screen of 1000 by 2000 pixels gives a 600 by 1200 dialog, and
            // intValue drops any fraction. A size class other than the three tested keeps the
            // default dialog size.
            ad.getWindow().setLayout(Double.valueOf(0.6 * ViewUtils.getScreenWidth(activity)).intValue(), Double.valueOf(0.6 * ViewUtils.getScreenHeight(activity)).intValue());
        }else if ( szCat.equals(ScreenSize.Normal)){
            ad.getWindow().setLayout(Double.valueOf(0.9 * ViewUtils.getScreenWidth(activity)).intValue(), Double.valueOf(0.7 * ViewUtils.getScreenHeight(activity)).intValue());
        }
        else if ( szCat.equals(ScreenSize.Small)){
            ad.getWindow().setLayout(Double.valueOf(0.9 * ViewUtils.getScreenWidth(activity)).intValue(), Double.valueOf(0.8 * ViewUtils.getScreenHeight(activity)).intValue());
        }
        // These are looked up in the inflated dialog view, not the activity, and both actions get
        // the same two checkbox instances.
        final CheckBox emergencyContact = (CheckBox) ctr.findViewById(R.id.emergencyContact);
        final CheckBox walkWith = (CheckBox) ctr.findViewById(R.id.walkWithMeContact);
        ctr.findViewById(R.id.addPhone).setOnClickListener(new AddPhoneContactAction(activity,ad,emergencyContact,walkWith,emergency));
        ctr.findViewById(R.id.addEmail).setOnClickListener(new AddEmailClickListener(activity,ad,emergencyContact,walkWith,emergency));
    }
}
