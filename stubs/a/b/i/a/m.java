// Stand-in for the support library's activity base class: a framework Activity whose toolbar is the action bar.
package a.b.i.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class m extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
