/*
 * Shows a logout confirmation dialog with OK, cancel and an optional switch-account button. Each
 * button closes the dialog and then runs the listener the caller registered for it. The caller
 * creates the dialog, sets listeners and the switch-account flag through the setters, then shows
 * it. onCreate inflates the layout, sizes it to the screen and wires the buttons. Listeners are
 * read from the fields at click time, so they can be set before or after the dialog is shown.
 */
package com.talvavia.rhsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvavia.rhsdk.R;

public class LogoutDialog extends Dialog {

    private Button btnOk;
    private Button btnCancel;
    private View.OnClickListener btnOkClick;
    private View.OnClickListener btnCancelClick;
    private Button btnSwitchAccount;
    private View.OnClickListener btnSwitchAccountClick;

    /**
     * Defaults to hidden. onCreate applies this flag, so a value set before the dialog is created
     * still takes effect.
     */
    private boolean btnSwitchAccountShow=false;

    public LogoutDialog(Context context) {
        super(context, R.style.shunbsdk_commondialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shunbsdk_dialog_logout);

        DisplayMetrics dm=getContext().getResources().getDisplayMetrics();
        // Width is 80% of the shorter screen side, so it fits in either orientation, and height is
        // 70% of that width. On a 1080x1920 screen this gives 864 by 604 pixels after truncation.
        int width=(int)(Math.min(dm.widthPixels,dm.heightPixels)*0.8);
        int height=(int)(width*0.7);

        LinearLayout rootLayout=findViewById(R.id.shunbsdk_dialog_logout_rootlayout);
        rootLayout.getLayoutParams().width=width;
        rootLayout.getLayoutParams().height=height;

        // Asks for a new layout pass so the edited width and height are applied to the inflated
        // root.
        rootLayout.requestLayout();

        btnOk = findViewById(R.id.shunbsdk_btn_dialog_logout_ok);
        btnCancel = findViewById(R.id.shunbsdk_btn_dialog_logout_cancel);
        btnSwitchAccount = findViewById(R.id.shunbsdk_btn_dialog_logout_switchAccount);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before invoking the listener, so the callback runs with the dialog
                // already closing. With no listener set, a click only closes the dialog; the other
                // two buttons follow the same pattern.
                dismiss();
                if(btnOkClick!=null){
                    btnOkClick.onClick(v);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(btnCancelClick!=null){
                    btnCancelClick.onClick(v);
                }
            }
        });

        btnSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(btnSwitchAccountClick!=null){
                    btnSwitchAccountClick.onClick(v);
                }
            }
        });

        btnSwitchAccount.setVisibility(btnSwitchAccountShow?View.VISIBLE:View.GONE);
    }

    public void setBtnOkClick(View.OnClickListener btnOkClick) {
        this.btnOkClick = btnOkClick;
    }

    public void setBtnSwitchAccountClick(View.OnClickListener btnSwitchAccountClick) {
        this.btnSwitchAccountClick = btnSwitchAccountClick;
    }

    public void setBtnCancelClick(View.OnClickListener btnCancelClick) {
        this.btnCancelClick = btnCancelClick;
    }

    /**
     * Stores the flag and, once onCreate has looked up the button, updates its visibility at once.
     * Before that, only the stored flag changes and onCreate applies it later.
     */
    public void setBtnSwitchAccountShow(boolean btnSwitchAccountShow) {
        this.btnSwitchAccountShow = btnSwitchAccountShow;
        if(btnSwitchAccount!=null){
            btnSwitchAccount.setVisibility(btnSwitchAccountShow?View.VISIBLE:View.GONE);
        }
    }
}
