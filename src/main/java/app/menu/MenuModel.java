package app.menu;

/** Merged library type: a menu with its callback. */
public final class MenuModel {
    public MenuCallback callback;
}
