package app.runner;

import app.menu.MenuModel;

/** An overflow menu's presenter (DispatchRunnable kind 0). */
public final class MenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public WebHost overflowPopup;
    public Object pendingOpen;
}
