/*
 * Click handler that closes the dialog it was built with and afterwards, only when a listener was
 * supplied, calls its onExitEvent; with a null listener the click just dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.lezzd.lib.ui.OnExitListener;

public final class ExitDialogClickListener2 implements View.OnClickListener {
    private final Dialog dialog;
    private final OnExitListener listener;

    public ExitDialogClickListener2(Dialog dialog, OnExitListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onExitEvent();
        }
    }
}
