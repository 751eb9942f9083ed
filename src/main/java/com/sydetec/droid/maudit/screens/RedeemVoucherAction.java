package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.EditText;

import com.sydetec.droid.common.config.LicenseConfig;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.WizardPurchase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * REDEEM VOUCHER of the licence options: asks for the voucher code and checks it against the
 * licence config's voucher list, its voucher file (in the data directory), filled from the shipped
 * list the first time. A code that is not on the list is refused with a message. One that is comes
 * off the list, since a voucher is used once, and goes on through the config's voucher step as a
 * purchase of a year's licence (the web store's term) that came back.
 */
class RedeemVoucherAction implements View.OnClickListener {
    private final MauditActivity activity;
    private final LicenseConfig config;

    RedeemVoucherAction(MauditActivity activity, LicenseConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        final EditText code = new EditText(activity);
        code.setHint("Voucher code");
        new CustomAlertDialog(activity)
                .setTitle("Redeem voucher")
                .setView(code)
                .setPositiveButton("REDEEM", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redeem(code.getText().toString().trim());
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    private void redeem(String code) {
        try {
            if (!takeOffList(code)) {
                config.showToast("This voucher code is not valid");
                return;
            }
            Calendar until = Calendar.getInstance();
            until.add(Calendar.YEAR, 1);
            WizardPurchase.complete(activity, config.getVoucherWizardClass().newInstance(), until.getTimeInMillis());
            config.showToast("The voucher is redeemed");
        } catch (IOException | ReflectiveOperationException e) {
            config.showToast("The voucher could not be redeemed. Please try again later");
        }
    }

    /** Takes the code off the voucher list; false if it is not on it. */
    private boolean takeOffList(String code) throws IOException {
        File file = config.getVoucherFile();
        if (!file.exists()) write(file, read(activity.getResources().openRawResource(config.getVoucherRawId())));
        List<String> codes = read(new FileInputStream(file));
        if (code.isEmpty() || !codes.remove(code)) return false;
        write(file, codes);
        return true;
    }

    /** The codes of a list, one a line (blank lines left out). */
    private static List<String> read(InputStream in) throws IOException {
        List<String> codes = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().length() > 0) codes.add(line.trim());
            }
        } finally {
            reader.close();
        }
        return codes;
    }

    private static void write(File file, List<String> codes) throws IOException {
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (String code : codes) out.write(code + "\n");
        } finally {
            out.close();
        }
    }
}
