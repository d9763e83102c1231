/*
 * Carries the cache names, access control enforcement and context from DistmapListDataSource to
 * DistmapListXmlReader. It extends InputSource so it can travel inside a SAXSource, and it also
 * offers the names as a countable, iterable list model. All three values are kept by reference as
 * given, and iterator and size delegate to the cache collection, so a null collection fails on
 * either call.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;

import java.util.Collection;
import java.util.Iterator;

import org.xml.sax.InputSource;

/**
 * Helper for transferring information to the DistmapListXmlReader
 */
public class DistmapListInputSource extends InputSource implements CountableIterableListModel<String>
{
    private final Context context;

    private final Collection<String> caches;
    private final AccessControlEnforcement acEnforcement;

    public DistmapListInputSource(Collection<String> aCaches, AccessControlEnforcement aAcEnforcement, Context aCtx)
    {
        context = aCtx;
        caches = aCaches;
        acEnforcement = aAcEnforcement;
    }

    public AccessControlEnforcement getAccessControlEnforcement()
    {
        return acEnforcement;
    }

    public Collection<String> getCaches()
    {
        return caches;
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * @see java.lang.Iterable#iterator()
     */
    public Iterator<String> iterator()
    {
        // The iterator comes straight from the collection given at construction and follows its
        // order.
        return caches.iterator();
    }

    /**
     * Returns the number of caches
     */
    public int size()
    {
        return caches.size();
    }
}
