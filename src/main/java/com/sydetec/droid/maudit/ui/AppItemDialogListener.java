package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Taps in the dialog of an app's permissions (opened by AppItemClickAction): the rows only
 * inform, so a tap on any of them closes the dialog.
 */
class AppItemDialogListener implements AdapterView.OnItemClickListener {
    private final AlertDialog dialog;

    AppItemDialogListener(AppItemClickAction owner, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
    }
}
