// Stand-in for the support library's alert controller: only the params that its dialog builder fills.
package android.support.v7.app;

import android.content.DialogInterface;

public class AlertController {

    /** An alert dialog's params. */
    public static class b_2 {
        /** The title. */
        public CharSequence f;
        /** The message. */
        public CharSequence h;
        /** Whether back or a touch outside cancels the dialog. */
        public boolean r = true;
        /** The positive button's text. */
        public CharSequence i;
        /** The positive button's listener. */
        public DialogInterface.OnClickListener k;
    }
}
