// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by Maven Central): a page that
// gives its own design size instead of the global one.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** True to fit getSizeInDp() to the screen width, false to the screen height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
