// Stand-in for FlycoTabLayout's tab entity interface (obfuscated as com.flyco.tablayout.a.a_2 in the app's code):
// what CommonTabLayout shows for one tab.
package com.flyco.tablayout.a;

public interface a_2 {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
