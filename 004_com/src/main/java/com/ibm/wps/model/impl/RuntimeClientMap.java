/*
 * Gives live, read-only access to the configured clients by wrapping the shared ClientRegistry.
 * iterator checks the validity flag held by the base map, reloads the registry when the map is
 * stale and marks it valid again, then copies the registry's current entries into ClientElement
 * wrappers. The returned iterator is a snapshot and rejects remove.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.ClientList;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Implementation for client list administration.
 */
public class RuntimeClientMap extends AbstractClientMap implements ClientList
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76 and 5724-E77, "+
                                            "(C) Copyright Exemplar Software 2001, 2003 - All Rights reserved. "+
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Exemplar Software.";

    /**
     * Creates a facade for the client list (runtime read-only access).
     * 
     * @param aContext context for model creation
     */
    public RuntimeClientMap(ModelContext aContext) throws DataException
    {
        // The base map gets LIVE isolation mode; this class adds only registry access and tracing.
        super(IsolationMode.LIVE, aContext);
        if (isLogging())
        {
            traceLog("RuntimeClientMap(new)", ".");
        }
    }

    /**
     * Expires currently cached clients.
     */
    public void reload() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeClientMap.reload", ">>");
        }
        // The static registry call acts on shared registry state, not on fields of this map.
        ClientRegistry.reload();
        if (isLogging())
        {
            traceLog("RuntimeClientMap.reload", "<<");
        }
    }

    /**
     * Returns an iterator set on currently configured clients.
     */
    public Iterator iterator() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeClientMap.iterator", ">>");
        }

        // Reload runs before validate, so if reload throws a DataException the map stays invalid
        // and the next call tries again.
        if (!super.isValid())
        {
            this.reload();
            super.validate();
        }
        if (isLogging())
        {
            traceLog("RuntimeClientMap.iterator", "<<");
        }
        return new ClientIterator(this, ClientRegistry.getEntries());
    }

    /**
     * Client Iterator implementation with unsupported removal function.
     */
    private static class ClientIterator implements Iterator
    {

        private Iterator iIter;

        public ClientIterator(AdministrableModel aModel, Iterator aIter) throws DataException
        {
            // Every entry is wrapped up front, so the iterator reflects the registry as it was at
            // this call even if the registry reloads later, and an exception while wrapping any
            // entry aborts the whole call.
            List iList = new Vector();
            while (aIter.hasNext())
            {
                iList.add(new ClientElement(aModel, (ClientDescriptor) aIter.next()));
            }
            iIter = iList.iterator();
        }

        public boolean hasNext()
        {
            return iIter.hasNext();
        }

        public Object next()
        {
            return iIter.next();
        }

        public void remove()
        {
            // Removal is refused because the wrappers sit in a private list and removing one would
            // not change the registry.
            throw new UnsupportedOperationException("unsupported method.");
        }
    }

    /**
     * Invalidation events need no handling here; staleness is dealt with by the isValid check in
     * iterator.
     */
    void invalidated()
    {
    }

    void invalidated(ObjectID object)
    {
    }
}
