package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.ScopedSkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.admin.ThemeListEx;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.ThemeRegistry;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Map of themes used at runtime.
 * This map ignores invalidation since all calls are forwarded to
 * the registries that understand refresh calls.
 */
public class RuntimeThemeMap extends AbstractThemeMap
implements ThemeListEx, RuntimeThemeList
{

    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private long lastRefresh;

    /**
     * Constructor
     *
     * @param context The model context.
     * @throws	DataException if data source throws one.
     */
    public RuntimeThemeMap (ModelContext context) throws DataException {
        super (IsolationMode.LIVE, context);
        final boolean trace = cLogger.isLogging (112);
        if (trace)
            cLogger.entry(112, "RuntimeThemeMap", context);

        // The map starts invalid so the first iterator() call reloads; until then iElementList is
        // null.
        iValid = false;

        if (trace)
            cLogger.exit(112, "RuntimeThemeMap");
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractThemeMap#reload()
     */
    public void reload() throws DataException {
        final boolean trace = cLogger.isLogging (112);
        if (trace) {
            cLogger.entry (112, "reload");
            cLogger.text (112, "reload", "Refreshing ThemeRegistry...");
        }
        ThemeRegistry.refresh ();

        final List newList = Collections.synchronizedList (new ArrayList (48));
        for (Iterator iter = ThemeRegistry.getEntries (); iter.hasNext();) {
            final ThemeDescriptor cs = (ThemeDescriptor) iter.next();
            final ThemeElement ce = new ThemeElement(this, cs);
            newList.add (ce);
        }
        // The field holds an unmodifiable view, so its iterators refuse remove(). The field is
        // replaced whole, so earlier iterators keep the old list.
        iElementList = Collections.unmodifiableList (newList);

        if (trace)
            cLogger.exit (112, "reload");
    }

    /**
     * Fetches all entries from the <code>ThemeRegistry</code> without
     * refreshing it (as <code>reload()</code> does).
     * In other words, this method reflects the current state of the registry
     * and should be used when the refresh is already done.
     *
     * @throws DataException if the data source throws one.
     */
    public void fetchEntriesWithoudRefreshing() throws DataException {
        final boolean trace = cLogger.isLogging (112);
        if (trace)
            cLogger.entry (112, "fetchEntriesWithoudRefreshing");

        // This is the same build as in reload(), minus the registry refresh.
        final List newList = Collections.synchronizedList (new ArrayList (48));
        for (Iterator iter = ThemeRegistry.getEntries (); iter.hasNext();) {
            final ThemeDescriptor cs = (ThemeDescriptor) iter.next();
            final ThemeElement ce = new ThemeElement(this, cs);
            newList.add (ce);
        }
        iElementList = Collections.unmodifiableList (newList);

        if (trace)
            cLogger.exit (112, "fetchEntriesWithoudRefreshing");
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractThemeMap#iterator()
     */
    public Iterator iterator() throws DataException {
        final boolean trace = cLogger.isLogging (112);
        if (trace)
            cLogger.entry (112, "iterator");

        boolean isValid = super.isValid();
        // The stamp is read once so that both comparisons and the trace use the same value.
        final long lastThemeRegistryRefresh = ThemeRegistry.getLastRefresh();
        if (trace) {
            cLogger.text (112, "iterator",
                "isValid: {0}", new Object[]{ Boolean.valueOf(isValid) });
            cLogger.text (112, "iterator",
                "lastThemeRegistryRefresh: {0}", new Object[] { Long.toString(lastThemeRegistryRefresh) });
        }

        if( !isValid || (lastRefresh > lastThemeRegistryRefresh ) ) {

            if (trace)
                cLogger.text (112, "iterator", "Reloading and validating...");

            reload ();
            super.validate ();
            // The stamp is read again because reload() refreshed the registry and so moved its
            // stamp.
            lastRefresh = ThemeRegistry.getLastRefresh();

            if (trace)
                cLogger.text (112, "iterator", "New lastRefresh: " + lastRefresh);
        }
        else if (lastRefresh < lastThemeRegistryRefresh){
            fetchEntriesWithoudRefreshing();
            lastRefresh = ThemeRegistry.getLastRefresh();
        }

        if (trace)
            cLogger.exit (112, "iterator", StringUtils.printCollection(iElementList));

        return iElementList.iterator ();
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractThemeMap#invalidated()
     */
    void invalidated (){
        // Invalidation is only traced here; freshness comes from the refresh-stamp comparison in
        // iterator().
        if (cLogger.isLogging (112)) {
            cLogger.entry (112, "invalidated", new Object[0]);
            cLogger.exit (112, "invalidated");
        }
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractThemeMap#invalidated(com.ibm.portal.ObjectID)
     */
    void invalidated (final ObjectID oid) {
        if (cLogger.isLogging (112)) {
            cLogger.entry (112, "invalidated", new Object[0]);
            cLogger.exit (112, "invalidated");
        }
    }

    /**
     * Delegates the call to the super class.
     * @throws DataException if the data source throws one.
     * @see com.ibm.portal.admin.runtime.RuntimeThemeList#getDefault(com.ibm.portal.runtime.RuntimeContext)
     */
    public Theme getDefault(RuntimeContext context) throws ModelException,
    DataException {
    	final boolean trace = cLogger.isLogging(112);
    	if (trace)
    		cLogger.entry (112, "getDefault", context);

    	// The context is passed only to the trace; the lookup is the base class one.
    	final Theme result = getDefault();

    	if (trace)
    		cLogger.exit (112, "getDefault", result);

        return (result);
    }

    /**
     * Delegates the call to the super class.
     * @throws DataException if the data source throws one.
     * @see com.ibm.portal.admin.runtime.RuntimeThemeList#getTheme(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
     */
    public Theme getTheme(RuntimeContext context, ObjectID oid)
    throws ModelException, DataException, ObjectNotFoundException {
        final boolean trace = cLogger.isLogging (112);
    	if (trace)
    		cLogger.entry (112, "getTheme", context, oid);

		final Theme result = getTheme(oid);
		if (trace)
			cLogger.exit (112, "getTheme", result);

		return (result);
    }

    /**
     * Delegates the call to <code>iterator()</code>.
     * @see com.ibm.portal.admin.runtime.RuntimeThemeList#iterator(com.ibm.portal.runtime.RuntimeContext)
     */
    public Iterator iterator(RuntimeContext context) throws ModelException {
        return (this.iterator());
    }

    /**
     * Returns the skins scoped to the theme. This data store scopes no skin to a theme, so the list
     * is empty: the skins allowed in a theme are those linked to it (SkinList#getAllInTheme).
     * @see com.ibm.wps.model.admin.ThemeListEx#getSkinList(com.ibm.portal.admin.Theme)
     */
    public ScopedSkinList getSkinList(Object theme) {
        return new EmptyScopedSkinList();
    }

    /** An empty skin list; like this map it ignores invalidation. */
    private static class EmptyScopedSkinList extends EmptySearchableListModel implements ScopedSkinList {
        public void invalidate() {
        }

        public void invalidate(ObjectID oid, InvalidationType type) {
        }
    }

    /** The log and trace logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(RuntimeThemeMap.class);

    /**
     * The theme elements in the map.
     * @supplierCardinality 0..*
     * @clientCardinality 0..*
     */
    private List iElementList;
}
