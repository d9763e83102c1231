package com.ibm.wps.portlet.menu;

/** MenuTreeTopologyCtrl */
public interface MenuTreeTopologyCtrl {
    /**
     * Creates a new child MenuNode without any additional information present.
     * i.e. no title and url.
     * @param id the identifier
     * @param parent Parent of the new node. Use this parameter to add the root node - must be null for no parent
     * @return the created node
     */
    public MenuNode addNode(String id, MenuNode parent) throws MenuTreeException;
    
    public void removeNode(MenuNode menuNode) throws MenuTreeException;
    
    /**
     * The scope is given as an int, so nothing here enforces it. MenuNode defines SCOPE_REQUEST
     * (1), SCOPE_SESSION (2) and SCOPE_GLOBAL (3).
     */
    public void setScope(MenuNode menuNode, int scope) throws MenuTreeException;
}
