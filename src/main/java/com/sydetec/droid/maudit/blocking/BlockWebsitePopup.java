/*
 * Opens a dialog for adding a website to the allow or block list. The icon and the "Add …" title
 * come from visitors resolved on the list type, and the SAVE button's handler is given the
 * inflated popup view so it can read the typed URL before running onSave.
 */
package com.sydetec.droid.maudit.blocking;

import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

public class BlockWebsitePopup {
 
    public static void show(MauditActivity a, Runnable onSave, ListType listType) {
        View popupView = ViewUtils.inflate(a, R.layout.browsing_popup_layout);
        int icon = listType.resolve(new IconSource()).getIcon();
        new CustomAlertDialog(a).setIcon(icon)
                                .setTitle("Add "+listType.resolve(new LabelSource()).getLabel())
                                .setPositiveButton("SAVE", new SaveWebsiteClickHandler(a, listType, popupView, onSave))
                                .setView(popupView)
                                .show();
    }

}
