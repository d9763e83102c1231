/*
 * Read-only view of a menu entry: identifier, title and description, optionally per locale, URL
 * and scope.
 */
package com.ibm.wps.portlet.menu;

import java.util.Locale;

/** MenuNode */
public interface MenuNode {
    
    /**
     * Scope codes, numbered one to three, for getScope.
     */
    public final static int SCOPE_REQUEST = 1;
    public final static int SCOPE_SESSION = 2;
    public final static int SCOPE_GLOBAL  = 3;
    
    public String getId();
    public String getTitle();
    public String getTitle(Locale locale);
    public String getDescription();
    public String getDescription(Locale locale);
    public String getURL();
    public int getScope();
}
