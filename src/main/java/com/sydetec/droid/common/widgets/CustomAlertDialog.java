package com.sydetec.droid.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.droid.common.config.UiConfig;
import com.sydetec.droid.common.config.UiConfigs;

/**
 * Builds an alert dialog on the UiConfig's alert layout: an icon and title, a message or a view of
 * the caller's, and up to three buttons (positive, negative, and a single neutral one set with
 * setButton). A part that is not set is hidden. A button press closes the dialog and then hands
 * the press to the button's listener; a null listener only closes it.
 */
public class CustomAlertDialog {
    private final Context context;
    private int icon = -1;
    private String title;
    private String message;
    private View view;
    private boolean cancelable = true;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String neutralText;
    private View.OnClickListener neutralListener;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public CustomAlertDialog setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public CustomAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomAlertDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /** A view shown in the body, below the message. */
    public CustomAlertDialog setView(View view) {
        this.view = view;
        return this;
    }

    /** Whether back presses and taps outside close the dialog. */
    public CustomAlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The dialog's single neutral button. */
    public CustomAlertDialog setButton(String text, View.OnClickListener listener) {
        neutralText = text;
        neutralListener = listener;
        return this;
    }

    /** Builds the dialog without showing it. */
    public AlertDialog create() {
        UiConfig ids = UiConfigs.get();
        View root = LayoutInflater.from(context).inflate(ids.getAlertLayout(), null);
        boolean hasTitle = title != null || icon != -1;
        show(root.findViewById(ids.getTitleContainerId()), hasTitle);
        show(root.findViewById(ids.getDividerId()), hasTitle);
        ImageView iconView = (ImageView) root.findViewById(ids.getAlertLeftIconId());
        if (icon != -1) {
            iconView.setImageResource(icon);
        }
        show(iconView, icon != -1);
        ((TextView) root.findViewById(ids.getAlertTitleId())).setText(title);

        show(root.findViewById(ids.getViewSuperContainerId()), message != null || view != null);
        TextView msg = (TextView) root.findViewById(ids.getMsgId());
        msg.setText(message);
        show(msg, message != null);
        ViewGroup body = (ViewGroup) root.findViewById(ids.getViewTopContainerId());
        if (view != null) {
            body.addView(view);
        }
        show(body, view != null);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(root).setCancelable(cancelable).create();
        show(root.findViewById(ids.getButtonLayoutId()),
                positiveText != null || negativeText != null || neutralText != null);
        bind(dialog, (Button) root.findViewById(ids.getPosButtonId()), positiveText, positiveListener);
        bind(dialog, (Button) root.findViewById(ids.getNegButtonId()), negativeText, negativeListener);
        bind(dialog, (Button) root.findViewById(ids.getNeutButtonId()), neutralText, neutralListener);
        return dialog;
    }

    /** Builds the dialog and shows it. */
    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    private static void show(View v, boolean shown) {
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private static void bind(final AlertDialog dialog, Button button, String text,
                             final View.OnClickListener listener) {
        show(button, text != null);
        if (text == null) {
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
