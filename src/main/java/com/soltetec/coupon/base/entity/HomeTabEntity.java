package com.soltetec.coupon.base.entity;

/**
 * One tab of the home bottom bar: its title and the icons for the selected and unselected states.
 */
public class HomeTabEntity implements com.flyco.tablayout.a.a_2 {

    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public HomeTabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
