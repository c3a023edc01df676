package app.menu;

/** A menu with its callback. */
public final class MenuModel {
    public MenuCallback callback;
}
