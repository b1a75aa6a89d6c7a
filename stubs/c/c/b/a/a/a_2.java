// Stand-in for the ads library's ad listener.
package c.c.b.a.a;

public abstract class a_2 {

    public void onAdFailedToLoad(int errorCode) {
    }
}
