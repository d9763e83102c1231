/*
 * Writes information onto menu nodes: locale-specific title and description, an action with its
 * parameters, and a URL, each taking the node last.
 */
package com.ibm.wps.portlet.menu;

import java.util.Locale;

/** MenuTreeInfoCtrl */
public interface MenuTreeInfoCtrl {
    public void setInformation(Locale locale, String title, String description, MenuNode menuNode);
    public void setAction(String action, MenuNode menuNode);
    public void addActionParameter(String name, String value, MenuNode menuNode);
    public void clearActionParameters(MenuNode menuNode);
    public void setURL(String url, MenuNode menuNode);
}
