/*
 * Read-only view of one menu entry: its id, a plain or localized title and description, a URL and
 * a scope.
 */
package com.ibm.wps.portlet.menu;

import java.util.Locale;

public interface MenuNode
{
    /**
     * Scope codes returned by getScope and accepted by MenuTreeTopologyCtrl.setScope.
     */
    public static final int SCOPE_REQUEST = 1;
    public static final int SCOPE_SESSION = 2;
    public static final int SCOPE_GLOBAL = 3;
    
    public String getId();
    public String getTitle();
    public String getTitle( Locale locale );
    public String getDescription();
    public String getDescription( Locale locale );
    public String getURL();
    public int getScope();
}
