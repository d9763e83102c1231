package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

/**
 * Interface to implement an event listener for tree events.
 */
public interface TreeAdministrationEventListener extends AdministrationEventListener
{
    /**
     * called when a new page is created from an original page
     * @param user the user
     * @param originalPageMoid the moid of the original page
     * @param newPageMoid the moid of the new page
     */    
    
    public void created(User user, ObjectID originalPageMoid, ObjectID newPageMoid);
    /**
     * called when the content of a node is modified
     * @param user the user
     * @param node the moid of the node
     */
    public void contentModified(User user, ObjectID node);    
}
