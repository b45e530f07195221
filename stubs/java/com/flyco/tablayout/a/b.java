// Stand-in for FlycoTabLayout's tab select listener (obfuscated as com.flyco.tablayout.a.b in the app's code):
// told when the user taps a tab.
package com.flyco.tablayout.a;

public interface b {

    /** The tab at position was tapped and is now the selected one. */
    void a(int position);

    /** The tab at position was tapped while already selected. */
    void b(int position);
}
