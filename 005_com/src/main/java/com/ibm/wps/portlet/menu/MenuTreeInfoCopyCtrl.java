package com.ibm.wps.portlet.menu;

/** MenuTreeInfoCopyCtrl */
public interface MenuTreeInfoCopyCtrl {
    /**
     * Source node information must be accessed by using source tree copyProvider.
     * Destination node information must be accessed by using destination tree copyProvider.
     */
    public void copyNode(MenuNode source, MenuTreeInfoCtrl copyProvider, MenuNode destination) throws MenuTreeException;
}
