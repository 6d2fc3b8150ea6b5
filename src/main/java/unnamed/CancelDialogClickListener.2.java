package unnamed;

import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.ui.OnCancelListener;

public final class CancelDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final OnCancelListener listener;

    public CancelDialogClickListener(Dialog dialog, OnCancelListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onCancelEvent();
        }
    }
}
