/*
 * Gives live, read-only access to the configured markups through the shared MarkupRegistry. When
 * the base map reports that it is not valid, iterator reloads the registry and marks the map
 * valid, then wraps each current registry entry in a MarkupElement. The iterator it hands back
 * works on a private copy of those wrappers and refuses removal.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.MarkupList;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Runtime markup map model.
 */
public class RuntimeMarkupMap extends AbstractMarkupMap implements MarkupList
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76 and 5724-E77, "+
                                            "(C) Copyright Exemplar Software 2001, 2003 - All Rights reserved. "+
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Exemplar Software.";

    /**
     * Constructs the runtime map.
     * 
     * @param aContext context for model creation
     */
    public RuntimeMarkupMap(ModelContext aContext) throws DataException
    {
        // LIVE isolation mode is passed to the base map; all other behaviour here is registry
        // access and tracing.
        super(IsolationMode.LIVE, aContext);
        if (isLogging())
        {
            traceLog("RuntimeMarkupMap(new)", ".");
        }
    }

    /**
     * Reload data from data source.
     */
    public void reload() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeMarkupMap.reload", ">>");
        }
        // A static call, so the reload affects shared registry state rather than anything held by
        // this instance.
        MarkupRegistry.reload();
        if (isLogging())
        {
            traceLog("RuntimeMarkupMap.reload", "<<");
        }
    }

    /**
     * Iterate all markups.
     * 
     * @return iterator for markups.
     */
    public Iterator iterator() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeMarkupMap.iterator", ">>");
        }

        // validate runs only after a successful reload; a DataException thrown by reload leaves
        // the map invalid, so the next iterator call reloads again.
        if (!super.isValid())
        {
            this.reload();
            super.validate();
        }
        if (isLogging())
        {
            traceLog("RuntimeMarkupMap.iterator", "<<");
        }
        return new MarkupIterator(this, MarkupRegistry.getEntries());
    }

    private static class MarkupIterator implements Iterator
    {

        private Iterator iIter;

        public MarkupIterator(AdministrableModel aModel, Iterator iter) throws DataException
        {
            // All wrappers are built before iteration starts, so later registry reloads do not
            // change this iterator, and a failure while wrapping any entry means no iterator is
            // returned.
            List iList = new Vector();
            while (iter.hasNext())
            {
                iList.add(new MarkupElement(aModel, (MarkupDescriptor) iter.next()));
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
            // remove is refused because the wrappers sit in a private list and removing one would
            // not change the registry.
            throw new UnsupportedOperationException("unsupported method.");
        }
    }

    /**
     * Empty on purpose in effect: this map keeps no cached elements of its own, and freshness is
     * decided by the isValid check in iterator.
     */
    void invalidated()
    {
    }

    void invalidated(ObjectID object)
    {
    }
}
