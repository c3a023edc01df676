package app.menu;

/** Merged library type: told when a menu changes mode. */
public interface MenuCallback {
    void onModeChange(MenuModel menu);
}
