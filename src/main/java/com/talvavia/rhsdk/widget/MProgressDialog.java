/*
 * A ProgressDialog subclass that only passes the context to its parent.
 */
package com.talvavia.rhsdk.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * "请稍候"进度框
 */
public class MProgressDialog extends ProgressDialog {

    public MProgressDialog(Context context) {
        super(context);
    }
}
