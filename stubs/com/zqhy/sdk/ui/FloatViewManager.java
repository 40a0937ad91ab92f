package com.zqhy.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;

/**
 * Stand-in for the channel SDK's float view (see LehihiSDKApi): a small button on the activity the
 * SDK was initialised with; tapping it is the channel's account switch (the re-login callback).
 */
public class FloatViewManager {

    private static FloatViewManager instance;

    private Button floatView;

    public static FloatViewManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    public void showFloat() {
        final Activity activity = LehihiSDKApi.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        if (floatView == null || floatView.getContext() != activity) {
            destroyFloat();
            floatView = new Button(activity);
            floatView.setText("账号");
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LehihiSDKApi.getInstance().reLogin();
                }
            });
            activity.addContentView(floatView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public void hideFloat() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void destroyFloat() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
