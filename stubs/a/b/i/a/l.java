// Stand-in for the support library's alert dialog and its builder: a framework AlertDialog.
package a.b.i.a;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.app.AlertController;

public class l extends AlertDialog {

    protected l(Context context) {
        super(context);
    }

    public static class a_2 {

        public final AlertController.b_2 a_5 = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog that the params describe. */
        public l a() {
            l dialog = new l(context);
            dialog.setTitle(a_5.f);
            dialog.setMessage(a_5.h);
            dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            dialog.setCancelable(a_5.r);
            return dialog;
        }
    }
}
