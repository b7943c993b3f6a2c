/*
 * Holds one Context and shows short toasts on it. MainActivity makes one for each copy so it can
 * confirm what was copied.
 */
package com.pribetia.dncalculators.utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    /**
     * Shows the message as a short toast.
     */
    public void popToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

}
