package com.ibm.wps.model.content.impl2;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;

import java.util.Iterator;

/**
 * Filtered list model
 *
 */
public class FilteredListModel implements ListModel
{
    /**
     * Holds the unfiltered source; this class never copies or caches its elements.
     */
    private final ListModel delegate;
    private final RuntimeLocatorFilter filter;
    private final RuntimeContext ctx;

    /**
     * Filtered list model.
     * @param ctx    the runtime context passed to the filter
     * @param filter the filter to apply
     * @param list   the list model to delegate to
     */
    public FilteredListModel(RuntimeContext ctx, RuntimeLocatorFilter filter, ListModel list)
    {
        this.ctx = ctx;
        this.delegate = list;
        this.filter = filter;
    }

    public Iterator iterator()
        throws ModelException
    {
        // Each call wraps a fresh delegate iterator, so the filter runs again on every pass,
        // always with the context captured at construction.
        return new ChildrenIterator(ctx, filter, delegate.iterator());
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";
}
