// Stand-in for the support library's resource helper: loads a font resource.
package a.b.b.i.i;

import android.content.Context;
import android.graphics.Typeface;

public class a_2 {

    public static Typeface a(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
