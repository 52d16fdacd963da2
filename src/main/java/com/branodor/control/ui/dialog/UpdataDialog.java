/*
 * Builds the update prompt around a caller-supplied action: the positive button runs onUpdate and
 * the negative dismisses, and the caller still has to call show.
 */
package com.branodor.control.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 新版本提示：确定时执行传入的更新操作，取消时关闭
 */
public class UpdataDialog extends AlertDialog {

    public interface OnUpdateListener {
        void onUpdate();
    }

    public UpdataDialog(Context context, OnUpdateListener onUpdateListener) {
        super(context);
        setTitle("发现新版本");
        setMessage("有新版本可以更新，是否立即下载？");
        // The listener is only called when the button is tapped, so a null listener passes
        // construction and fails on that tap.
        setButton(BUTTON_POSITIVE, "立即更新", (dialog, which) -> onUpdateListener.onUpdate());
        setButton(BUTTON_NEGATIVE, "以后再说", (dialog, which) -> dismiss());
    }
}
