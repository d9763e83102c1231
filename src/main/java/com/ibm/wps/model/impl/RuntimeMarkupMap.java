package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.runtime.RuntimeMarkupList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.registry.MarkupRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Map of markups used at runtime.
 * This map ignores invalidation since all calls are forwarded to
 * the registries that understand refresh calls.
 */
public class RuntimeMarkupMap extends AbstractMarkupMap
implements MarkupList, RuntimeMarkupList {

	private static final String COPYRIGHT = "Licensed Materials - Property of " +
		"Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The log and trace logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(RuntimeMarkupMap.class);

    /**
     * Constructor
     *
     * @throws	DataException if data source throws one.
     */
    public RuntimeMarkupMap (ModelContext context) throws DataException {
        super (IsolationMode.LIVE, context);
      if (cLogger.isLogging(112)) {
        cLogger.entry (112, "RuntimeMarkupMap", context);
        cLogger.exit (112, "RuntimeMarkupMap");
      }
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractMarkupMap#reload()
     * @throws	DataException if data source throws one.
     */
    public void reload() throws DataException {
      boolean trace = cLogger.isLogging (112);
      if (trace)
        cLogger.entry (112, "reload");

    	// This refreshes the global MarkupRegistry, which affects every user of the registry and
    	// not only this map.
    	MarkupRegistry.reload();
      if (trace)
        cLogger.exit (112, "reload");
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractMarkupMap#iterator()
     * @throws	DataException if data source throws one.
     */
    public Iterator iterator() throws DataException {
      boolean trace = cLogger.isLogging (112);
      if (trace)
        cLogger.entry (112, "iterator");

      // Only an invalidated map refreshes the registry. Both invalidated() overloads ignore the
      // call, so this depends on the base class state alone.
      if (! super.isValid()) {
    	reload();
    	super.validate();
      }

      // Each call builds new MarkupElement instances from the registry's current entries. The
      // caller gets a snapshot that later refreshes do not change.
      Iterator result = new MarkupIterator(this, MarkupRegistry.getEntries());
      if (trace)
        cLogger.exit (112, "iterator", result);

      return (result);
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractMarkupMap#invalidated()
     */
    void invalidated() {
        // ignore, since the registries are refreshed.
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractMarkupMap#invalidated(com.ibm.portal.ObjectID)
     */
    void invalidated(final ObjectID oid) {
        // ignore, since the registries are refreshed.
    }

    /**
     * Iterator implementation over <code>MarkupElement</code>s created from
     * the given <code>MarkupDescriptor</code>s.
     */
    private static class MarkupIterator implements Iterator {

        /**
         * @param model The parent map.
         * @param list An iterator over <code>MarkupDescriptor</code> objects.
         * @throws DataException if the data source throws one.
         */
        public MarkupIterator (AdministrableModel model, Iterator list)
            throws DataException
        {
            // we turn the list of data structures into a list of instances.
            List newList = new Vector();
            // The conversion is eager, so an exception while building an element comes out of
            // iterator() itself and not during iteration.
            while (list.hasNext()) {
                MarkupDescriptor	md = (MarkupDescriptor) list.next();
                Markup 				markup = new MarkupElement(model, md);
                newList.add(markup);
            }
            iIter = newList.iterator();
        }

        /**
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext() {
            return iIter.hasNext();
        }

        /**
         * @return Returns the markup.
         * @see java.util.Iterator#next()
         */
        public Object next() {
            return iIter.next();
        }

        /**
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            // The snapshot is detached from the registry, so there is nothing for remove() to act
            // on.
            throw new UnsupportedOperationException("unsupported method.");
        }

        /** The list of Markup instances. */
        private Iterator iIter;
    }

    /**
	 * @see com.ibm.portal.admin.runtime.RuntimeMarkupList#getByName(com.ibm.portal.runtime.RuntimeContext, java.lang.String)
	 */
	public Markup getByName(RuntimeContext context, String markupName)
			throws ModelException, DataException, ObjectNotFoundException {
		// The runtime context is ignored here and in the other context overloads; the lookup is
		// the same as without it.
		return getByName(markupName);
	}

	/**
	 * @see com.ibm.portal.admin.runtime.RuntimeMarkupList#getMarkup(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
	 */
	public Markup getMarkup(RuntimeContext context, ObjectID oid)
			throws ModelException, ObjectNotFoundException, DataException {
		return getMarkup(oid);
	}

	/**
	 * @see com.ibm.portal.admin.runtime.RuntimeMarkupList#iterator(com.ibm.portal.runtime.RuntimeContext)
	 */
	public Iterator iterator(RuntimeContext context) throws ModelException {
		return iterator();
	}


}
