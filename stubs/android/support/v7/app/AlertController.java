// Stand-in for the support library's alert controller: only the params that its dialog builder fills.
package android.support.v7.app;

import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        public CharSequence mTitle, mMessage, mPositiveButtonText;
        public boolean mCancelable = true;
        public DialogInterface.OnClickListener mPositiveButtonListener;
    }
}
