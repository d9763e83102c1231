/*
 * Exposes the skin registry's entries as a runtime skin list. The constructor builds one
 * SkinElement per registry descriptor, and iterator() rebuilds that list when the inherited
 * validity flag is cleared or the registry's last-refresh time differs from the one this map
 * recorded. The overloads that take a RuntimeContext ignore it and delegate to the matching
 * context-free method. The invalidation callbacks do nothing, so staleness is detected only by the
 * validity check and the timestamp comparison.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.runtime.RuntimeSkinList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.SkinRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Map of skins used at runtime.
 * This map ignores invalidation since all calls are forwarded to
 * the registries that understand refresh calls.
 */
public class RuntimeSkinMap extends AbstractSkinMap
implements SkinList, RuntimeSkinList {

	private static final String COPYRIGHT = "Licensed Materials - Property of " +
		"Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The log and trace logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(RuntimeSkinMap.class);

    /**
     * Constructor
     *
     * @param context The model context.
     * @throws	DataException if data source throws one.
     */
    public RuntimeSkinMap (ModelContext context) throws DataException {
        super (IsolationMode.LIVE, context);
        if (cLogger.isLogging(112))
        	cLogger.entry(112, "RuntimeSkinMap", context);
        // lastRefresh is still 0 here, so the first iterator() call rebuilds the list whenever the
        // registry reports a nonzero last-refresh time.
        initList ();
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractSkinMap#reload()
     */
    public void reload() throws DataException {
        final boolean trace = cLogger.isLogging (112);
        if (trace)
        	cLogger.entry (112, "reload");
        // Only the registry is refreshed; iElementList is left as it is until a caller such as
        // iterator() runs initList().
        SkinRegistry.refresh ();
        if (trace)
        	cLogger.exit (112, "reload");
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractSkinMap#iterator()
     */
    public Iterator iterator() throws DataException {
    	final boolean trace = cLogger.isLogging (112);
        if (trace)
        	cLogger.entry (112, "iterator");

    	// Any difference triggers a rebuild, whether the recorded time is older or newer: with 100
    	// recorded and 250 reported, the registry is refreshed, the map is marked valid, and the
    	// list is rebuilt from the refreshed entries.
    	if (!super.isValid() ||
            (this.lastRefresh != SkinRegistry.getLastRefresh())) {
            reload();
            super.validate();
            initList ();
            // Read after reload() so the recorded time matches the registry state the new list was
            // built from.
            this.lastRefresh = SkinRegistry.getLastRefresh();    		
    	}

        if (trace)
        	cLogger.exit (112, "iterator", iElementList);

    	// initList() replaces the list rather than changing it, so an iterator handed out earlier
    	// keeps walking the old elements.
    	return (iElementList.iterator ());
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractSkinMap#invalidated()
     */
    void invalidated() {
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractSkinMap#invalidated(com.ibm.portal.ObjectID)
     */
    void invalidated(final ObjectID oid) {
    }

    /**
	 * @see com.ibm.portal.admin.runtime.RuntimeSkinList#getDefault(com.ibm.portal.runtime.RuntimeContext)
	 */
	public Skin getDefault(RuntimeContext context) throws ModelException,
			DataException {
		// The context is unused; the default comes from the superclass's getDefault().
		return getDefault();
	}

	/**
	 * @see com.ibm.portal.admin.runtime.RuntimeSkinList#getSkin(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
	 */
	public Skin getSkin(RuntimeContext context, ObjectID oid)
			throws ModelException, DataException, ObjectNotFoundException {
		return getSkin(oid);
	}

	/**
	 * @see com.ibm.portal.admin.runtime.RuntimeSkinList#getTypes(com.ibm.portal.runtime.RuntimeContext)
	 */
	public ListModel getTypes(RuntimeContext context) throws DataException {
		return getTypes();
	}

	/**
	 * @see com.ibm.portal.admin.runtime.RuntimeSkinList#iterator(com.ibm.portal.runtime.RuntimeContext)
	 */
	public Iterator iterator(RuntimeContext context) throws ModelException {
		// Goes through iterator(), so the same refresh check applies.
		return iterator();
	}

	/**
	 * The new list is filled completely and only then assigned, so iElementList never refers to a
	 * partly built list.
	 */
	private synchronized void initList () {
        final List newList = new ArrayList (24);
        for (Iterator iter = SkinRegistry.getEntries (); iter.hasNext(); ) {
            final SkinDescriptor sd = (SkinDescriptor) iter.next();
            SkinElement e = new SkinElement(this, sd);
            newList.add (e);
        }
        this.iElementList = newList;
    }

	/**
	 * The skin elements in the map.
	 * @supplierCardinality 0..*
	 */
	private List iElementList;

	/**
	 * Time of the last registry refresh this map has seen.
	 */
	private long lastRefresh;
}
