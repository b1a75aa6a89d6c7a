// Stand-in for the support library's alert dialog and its builder: a framework AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(P.mTitle);
            dialog.setMessage(P.mMessage);
            dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            // The support library's builder also lets a cancelable dialog close on an outside
            // touch; this stub does not.
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }
}
