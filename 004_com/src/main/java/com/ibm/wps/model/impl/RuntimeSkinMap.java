/*
 * Gives live, read-only access to the available skins through the shared SkinRegistry. The
 * validity flag held by the base map controls refreshing: iterator refreshes the registry and
 * calls validate only when that flag is false, then copies the registry entries into SkinElement
 * wrappers. Callers get a snapshot iterator whose remove always throws.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.SkinList;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Runtime implementation of runtime skin map model.
 */
public class RuntimeSkinMap extends AbstractSkinMap implements SkinList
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
    public RuntimeSkinMap(ModelContext aContext) throws DataException
    {
        // The base map is created in LIVE isolation mode; this subclass adds only registry access
        // and tracing.
        super(IsolationMode.LIVE, aContext);
        if (isLogging())
        {
            traceLog("RuntimeSkinMap(new)", ".");
        }
    }

    /**
     * Expire currently cached skins.
     */
    public void reload() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeSkinMap.reload", ">>");
        }
        // Unlike the client and markup maps, skins use refresh on the static registry, which works
        // on shared registry state rather than fields of this map.
        SkinRegistry.refresh();
        if (isLogging())
        {
            traceLog("RuntimeSkinMap.reload", "<<");
        }
    }

    /**
     * Reload skins and return a list iterator for the available skins.
     * 
     * @return skin list iterator
     */
    public Iterator iterator() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeSkinMap.iterator", ">>");
        }

        // Refreshing before validate means a DataException from the refresh leaves the map
        // invalid, so the next call tries the refresh again.
        if (!super.isValid())
        {
            this.reload();
            super.validate();
        }
        if (isLogging())
        {
            traceLog("RuntimeSkinMap.iterator", "<<");
        }
        // Registry entries are read after any refresh, so the snapshot reflects the refreshed
        // state.
        return new SkinIterator(this, SkinRegistry.getEntries());
    }

    /**
     * Skin iterator implementation. When invoking remove(), it always throws an UnsupportedOperationException.
     */
    private static class SkinIterator implements Iterator
    {

        private Iterator iIter;

        public SkinIterator(AdministrableModel aModel, Iterator iter) throws DataException
        {
            // Every entry is wrapped eagerly, so the iterator is unaffected by later refreshes,
            // and an exception while wrapping any one entry stops the whole call.
            List iList = new Vector();
            while (iter.hasNext())
            {
                iList.add(new SkinElement(aModel, (SkinDescriptor) iter.next()));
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

        /**
         * Unsupported method.
         */
        public void remove()
        {
            throw new UnsupportedOperationException("unsupported method.");
        }
    }

    // Validation events ---------------------------------------------------------
    void invalidated()
    {
    }

    void invalidated(ObjectID object)
    {
    }

}
