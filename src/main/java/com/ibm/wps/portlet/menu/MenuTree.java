/*
 * Navigable menu tree: start at getRoot, then walk downward with hasChildren and getChildren.
 */
package com.ibm.wps.portlet.menu;

import java.util.Iterator;

public interface MenuTree 
{
    public MenuNode getRoot() throws MenuTreeException;
    public boolean hasChildren(MenuNode node);
    public Iterator getChildren(MenuNode node) throws MenuTreeException;
}
