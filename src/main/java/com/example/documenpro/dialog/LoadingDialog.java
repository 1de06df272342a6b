/*
 * A plain Dialog whose constructor only hands the context to the superclass.
 */
package com.example.documenpro.dialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

}
