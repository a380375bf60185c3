/*
 * Exit dialog that loads its layout by name and tells the listener given at construction which of
 * its two buttons was tapped.
 */
package com.caldania.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.caldania.config.GlobalConfig;

/** 退出确认框：退出 dialog_exit，取消 dialog_cancel。 */
public class Exitdialog extends Dialog implements View.OnClickListener {
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final OnCloseListener listener;

    public Exitdialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        setContentView(GlobalConfig.getResId(context, "jqexit_dialog", "layout"));
        findViewById(GlobalConfig.getResId(context, "dialog_exit", "id")).setOnClickListener(this);
        findViewById(GlobalConfig.getResId(context, "dialog_cancel", "id")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // confirm is true only for dialog_exit, so dialog_cancel gives false; nothing here
        // dismisses the dialog, which is left to the listener that receives it.
        listener.onClick(this, v.getId() == GlobalConfig.getResId(getContext(), "dialog_exit", "id"));
    }
}
