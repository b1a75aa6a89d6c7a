// Stand-in for the file downloader's request priority.
package c.b.a;

public enum f_2 {
    MEDIUM
}
