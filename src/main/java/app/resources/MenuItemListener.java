/*
 * Callbacks that receive a MenuBuilder and its MenuItem on selection and on hover.
 */
package app.resources;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {
    void onMenuItemSelected(MenuBuilder menu, MenuItem item);
    void onMenuItemHovered(MenuBuilder menu, MenuItem item);
}
