package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** The toolbar's home item, title only (ActionClickListener kind 1). */
public final class ToolbarMenuItem implements MenuItem {
    public final Context context;
    public CharSequence title;

    public ToolbarMenuItem(Context context, CharSequence title) {
        this.context = context;
        this.title = title;
    }

    public int getItemId() { return android.R.id.home; }
    public int getGroupId() { return 0; }
    public int getOrder() { return 0; }
    public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    public MenuItem setTitle(int title) { this.title = context.getText(title); return this; }
    public CharSequence getTitle() { return title; }
    public MenuItem setTitleCondensed(CharSequence title) { return this; }
    public CharSequence getTitleCondensed() { return title; }
    public MenuItem setIcon(Drawable icon) { return this; }
    public MenuItem setIcon(int icon) { return this; }
    public Drawable getIcon() { return null; }
    public MenuItem setIntent(Intent intent) { return this; }
    public Intent getIntent() { return null; }
    public MenuItem setShortcut(char numeric, char alpha) { return this; }
    public MenuItem setNumericShortcut(char numeric) { return this; }
    public char getNumericShortcut() { return 0; }
    public MenuItem setAlphabeticShortcut(char alpha) { return this; }
    public char getAlphabeticShortcut() { return 0; }
    public MenuItem setCheckable(boolean checkable) { return this; }
    public boolean isCheckable() { return false; }
    public MenuItem setChecked(boolean checked) { return this; }
    public boolean isChecked() { return false; }
    public MenuItem setVisible(boolean visible) { return this; }
    public boolean isVisible() { return true; }
    public MenuItem setEnabled(boolean enabled) { return this; }
    public boolean isEnabled() { return true; }
    public boolean hasSubMenu() { return false; }
    public SubMenu getSubMenu() { return null; }
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { return this; }
    public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    public void setShowAsAction(int action) { }
    public MenuItem setShowAsActionFlags(int action) { return this; }
    public MenuItem setActionView(View view) { return this; }
    public MenuItem setActionView(int resId) { return this; }
    public View getActionView() { return null; }
    public MenuItem setActionProvider(ActionProvider provider) { return this; }
    public ActionProvider getActionProvider() { return null; }
    public boolean expandActionView() { return false; }
    public boolean collapseActionView() { return false; }
    public boolean isActionViewExpanded() { return false; }
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
