/*
 * Shows simple dialogs through the Context passed in at construction.
 */
package com.pribetia.dncalculators.utils;

import android.app.AlertDialog;
import android.content.Context;

public class Alerter {

    private final Context context;

    public Alerter(Context context) {
        this.context = context;
    }

    public void simpleMessage(String title, String message, String button) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(button,null)
                .show();
    }

}
