/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * an item of a menu: a command, a separator (no text, icon or command) or a submenu.
 */
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.RenderingContext;

public interface IMenuItem {
    boolean isLeaf();
    int getChildCount();
    IMenuItem getChild(int index);
    String getText();
    /** the command a click triggers, null for none */
    String getCommandName();
    /** the script a click runs, null for none */
    String getOnClick();
    String getIconURL(RenderingContext rc);
    boolean isEnabled();
}
