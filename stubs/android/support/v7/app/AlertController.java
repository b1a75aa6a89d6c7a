// Stand-in for the support library's alert controller: only the params that its dialog builder fills.
package android.support.v7.app;

import android.content.DialogInterface;

public class AlertController {

    /** An alert dialog's params: f title, h message, r cancelable, i positive button text, k its listener. */
    public static class b_2 {
        public CharSequence f, h, i;
        public boolean r = true;
        public DialogInterface.OnClickListener k;
    }
}
