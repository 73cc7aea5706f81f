/*
 * Adds no behaviour to ProgressDialog; the constructor only passes on the context.
 */
package com.app.milier.ui.component;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal spinner with a message; callers set the message and whether it can be cancelled.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
