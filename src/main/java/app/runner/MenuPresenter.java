package app.runner;

import app.menu.MenuModel;

/** Merged library type (DispatchRunnable kind 0): an overflow menu's presenter. */
public final class MenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public WebHost overflowPopup;
    public Object pendingOpen;
}
