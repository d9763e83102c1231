package com.ibm.wps.portlet.menu;

import java.util.Iterator;

/** MenuTree */
public interface MenuTree {
    
    /**
     * Should return a cached value after first call.
     */
    public MenuNode getRoot() throws MenuTreeException;
    
    /**
     * Should return a cached value.
     */
    public boolean hasChildren(MenuNode menuNode);
    
    /**
     * Unlike getRoot and getChildren, hasChildren declares no MenuTreeException, so it must answer
     * without throwing.
     */
    public Iterator getChildren(MenuNode menuNode) throws MenuTreeException;
}
