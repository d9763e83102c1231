/*
 * Writes a node's content: localized title and description, an action with its parameters, and a
 * URL; each call names the target node.
 */
package com.ibm.wps.portlet.menu;

import java.util.Locale;

public interface MenuTreeInfoCtrl 
{
    public void setInformation( Locale locale, String title, String description, MenuNode node );
    public void setAction(String action, MenuNode node);
    public void addActionParameter(String key, String value, MenuNode node);
    public void clearActionParameters(MenuNode node);
    public void setURL(String url, MenuNode node);
}
