/*
 * Gives live, read-only access to the available themes through the shared ThemeRegistry. iterator
 * refreshes the registry and marks the map valid whenever the base map's validity flag is false,
 * then builds ThemeElement wrappers for every current registry entry. The iterator returned is a
 * fixed copy of those wrappers and rejects remove.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.admin.ThemeList;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.ThemeRegistry;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Runtime implementation of runtime theme map model.
 */

public class RuntimeThemeMap extends AbstractThemeMap implements ThemeList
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
    public RuntimeThemeMap(ModelContext aContext) throws DataException
    {
        // LIVE isolation mode is handed to the base map; the rest of this class is registry access
        // and tracing.
        super(IsolationMode.LIVE, aContext);
        if (isLogging())
        {
            traceLog("RuntimeThemeMap(new)", ".");
        }
    }

    /**
     * Expire currently cached themes.
     */
    public void reload() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeThemeMap.reload", ">>");
        }
        // Themes use refresh on the static registry, acting on shared registry state rather than
        // on this map's fields.
        ThemeRegistry.refresh();
        if (isLogging())
        {
            traceLog("RuntimeThemeMap.reload", "<<");
        }
    }

    /**
     * Reload themes and return a list iterator for the available themes.
     * 
     * @return themes list iterator
     */
    public Iterator iterator() throws DataException
    {
        if (isLogging())
        {
            traceLog("RuntimeThemeMap.iterator", ">>");
        }

        // validate is reached only if the refresh succeeds, so a DataException keeps the map
        // invalid and the next call refreshes again.
        if (!super.isValid())
        {
            this.reload();
            super.validate();
        }
        if (isLogging())
        {
            traceLog("RuntimeThemeMap.iterator", "<<");
        }
        return new ThemeIterator(this, ThemeRegistry.getEntries());
    }

    /**
     * Theme list iterator.
     */
    private static class ThemeIterator implements Iterator
    {

        private Iterator iIter;

        public ThemeIterator(AdministrableModel aModel, Iterator iter) throws DataException
        {
            // Wrappers for all entries are built up front, so later refreshes do not alter this
            // iterator, and a failure while wrapping any one entry prevents any iterator from
            // being returned.
            List iList = new Vector();
            while (iter.hasNext())
            {
                iList.add(new ThemeElement(aModel, (ThemeDescriptor) iter.next()));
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
            throw new UnsupportedOperationException("unsupported method.");
        }
    }

    /**
     * The invalidation hooks are empty; freshness is checked through isValid when iterator runs.
     */
    void invalidated()
    {
    }

    void invalidated(ObjectID object)
    {
    }
}
