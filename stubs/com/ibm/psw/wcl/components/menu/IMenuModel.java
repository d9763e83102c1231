/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the items of a menu under its root.
 */
package com.ibm.psw.wcl.components.menu;

public interface IMenuModel {
    IMenuItem getMenuRoot();
}
