/*
 * Shows a progress dialog styled by R.style.MyProgressDialog, with a layout that holds a message
 * TextView; the fuller constructor sets the text and whether it can be cancelled.
 */
package com.example.newdictionaries.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.example.newdictionaries.R;

public class MyProgressDialog extends Dialog {

    private TextView tvMessage;

    public MyProgressDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_progress_simple);
        tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(message);
        setCancelable(cancelable);
    }

    /**
     * Leaves the message as the layout defines it and makes the dialog not cancelable.
     */
    public MyProgressDialog(Context context) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_progress_simple);
        tvMessage = findViewById(R.id.tv_message);
        setCancelable(false);
    }

}
