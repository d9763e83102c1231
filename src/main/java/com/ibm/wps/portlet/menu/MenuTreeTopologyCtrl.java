/*
 * Changes a tree's shape: adds a child under a parent, removes a node and sets a node's scope.
 */
package com.ibm.wps.portlet.menu;

public interface MenuTreeTopologyCtrl 
{
    public MenuNode addNode(String id, MenuNode parent) throws MenuTreeException;
    public void removeNode(MenuNode id) throws MenuTreeException;
    public void setScope( MenuNode node, int scope ) throws MenuTreeException;
}
