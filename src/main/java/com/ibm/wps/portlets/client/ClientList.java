package com.ibm.wps.portlets.client;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Vector;

/**
 * Class that handles the retrieval of a list of clients
 */
public class ClientList
{
    /**
     * Held only as a constant string; no code in this class reads it.
     */
    static private final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
	"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";
    
    /**
     * Filled once in the constructor, so an instance is a snapshot of the database order at that
     * moment and does not see later changes.
     */
    private Vector list = new Vector();
    
    /**
     * Constructs the object list.
     * Does a database query for the ordered ClientDescriptor objects.
     */
    public ClientList()
    throws DataBackendException
    {
        // The list keeps the order returned by findAllOrdered; ClientManager takes the neighbours
        // for moving a client from this order.
        ClientDescriptor[] clients = DatastoreUtil.getClientDescriptorHome().findAllOrdered().toArray(new ClientDescriptor[0]);
        for( int n = 0; n < clients.length; n++ )
        {
            list.addElement(clients[n]);
        }
    }
    
    /**
     * Returns an Iterator to iterate through the list of the client descriptors.
     */
    public Iterator iterator()
    {
        return list.iterator();
    }
    
    /**
     * Returns a client descriptor with a given object ID
     * @param oid the object ID of the client
     * @return the ClientDescriptor object, null if no such client exists.
     */
    public ClientDescriptor get(ObjectID oid)
    {
        ClientDescriptor rc = null;
        Iterator it = list.iterator();
        // A null oid returns null without scanning. The loop stops at the first match, so the
        // earliest entry wins if IDs repeat.
        while( it.hasNext() && rc == null && oid != null )
        {
            ClientDescriptor elem = (ClientDescriptor)it.next();
            if( oid.equals(elem.getObjectID()) )
            {
                rc = elem;
            }
        }
        return rc;
    }
    
    /**
     * Looks up a client descriptor with a given object ID in the database.
     */
    public static ClientDescriptor find(ObjectID oid)
    throws DataBackendException
    {
        return DatastoreUtil.getClientDescriptorHome().find(oid);
    }
    

}
