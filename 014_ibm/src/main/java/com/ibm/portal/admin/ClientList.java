package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;

import java.util.Iterator;

/**
 * Managing known external clients, the so called "User Agents".
 */

public interface ClientList <T extends Object & Client> extends SearchableListModel<T>, InvalidatableListModel<T> {
    
    /**
     * Returns client by objectID.
     * @param id The client's id.
     * @return A client.
     * @throws ModelException thrown object.
     * @throws DataException thrown object.
     * @throws ObjectNotFoundException thrown object.
     */
    public Client getClient(ObjectID id) throws ModelException, DataException, ObjectNotFoundException;
    
    /**
     * @return the locator of this client list
     */
    public ClientListLocator<T> getLocator();
    
    /**
     * @return An iterator over the clients in reverse order.
     * @throws ModelException thrown object.
     */
    public Iterator<T> iteratorReverse() throws ModelException;
    
}
