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
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This  class can get the Markup from the getMarkup(ObjectID) and getByName()
 * methods, and stores MarkupElements for all markups in a list.
 */
public class AdminMarkupMap extends AbstractMarkupMap implements MarkupList,
        RuntimeMarkupList {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** A logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            AdminMarkupMap.class);

    /** List holding MarkupElements elements for all markups. */
    private List iList;

    /**
     * Create a new AdminMarkupMap.
     * @param aContext the model context of markup.
     * @throws DataException If the reload method can not get information of markup from the persistence
     */
    public AdminMarkupMap(final ModelContext aContext) throws DataException {
        // ISOLATED is not LIVE, so aContext is kept. The base constructor also starts the map
        // valid, so the load below serves the first iterator call without a second reload.
        super(IsolationMode.ISOLATED, aContext);

        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "AdminMarkupMap", aContext); //$NON-NLS-1$
        }

        // The list is created before reload, which passes it to MapReloader and adds to it.
        iList = new Vector();

        reload();

        if (tracing) {
            cLogger.exit(112, "AdminMarkupMap"); //$NON-NLS-1$
        }
    }//AdminMarkupMap

    /**
     * Rebuilds the Map.
     * @throws DataException If unable to reload the model.
     */
    public void reload() throws DataException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "reload"); //$NON-NLS-1$
        }

        try {
            final List i = getMarkupDescriptorHome().findAll();
            final Iterator iterator = i.iterator();
            // The array is sized from the list and filled from its iterator. An empty result
            // leaves the array empty and adds no elements.
            final MarkupDescriptor[] xdds = new MarkupDescriptor[i.size()];
            for (int j = 0; j < xdds.length; j++) {
                xdds[j] = (MarkupDescriptor)iterator.next();
            }

            // MapReloader.reload gets both the fresh descriptors and the current list. The loop
            // below handles only the entries of xdds that are still non-null afterwards.
            MapReloader.reload(xdds, iList);

            // New MarkupElements are appended and no sort follows. The list order is what
            // MapReloader.reload left, followed by the additions in findAll order.
            for (int j = 0; j < xdds.length; j++) {
                if (xdds[j] != null) {
                    iList.add(new MarkupElement(this, xdds[j]));
                }
            }
        }
        catch (final DataBackendException e) {
            // The backend cause is kept. From the constructor, this reaches callers as the
            // DataException of new AdminMarkupMap.
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.MARKUP, IsolationMode.ISOLATED }, e);
        }

        if (tracing) {
            cLogger.exit(112, "reload", "size=" + iList.size()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }//reload

    /**
     * @return A iterator over the elements in this Markup map.
     *         TODO: Should maybe make some logic so we don't have to reload
     *         invalid lists all the time.
     * @throws DataException If there is a problem reloading (if the list was
     *         invalidated)
     */
    public Iterator iterator() throws DataException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "iterator"); //$NON-NLS-1$
        }

        // The map reloads first and validates only on success, so a DataException leaves it
        // invalid and the next call retries.
        if (!super.isValid()) {
            reload();
            super.validate();
        }

        if (tracing) {
            cLogger.exit(112, "iterator", iList); //$NON-NLS-1$
        }

        // Iterators share iList with later reloads, which change it in place. An older iterator
        // used after a reload may throw ConcurrentModificationException.
        return iList.iterator();
    }//iterator

    /**
     * Handles the invalidation event for this list model. Does nothing.
     */
    void invalidated() {
    }

    /**
     * handles the case when a particular object is invalidated (not the
     * entity backing the object, but the model object reflecting the entity). Does nothing.
     * @param aId the ID of the invalidated object.
     */
    void invalidated(final ObjectID aId) {
    }

    /**
     * Find markup from a logical name, in distinction from an
     * ObjectID, which is a unique identifier that gives proper scope
     * to avoid conflicts.
     * @param aContext the RuntimeContext the markup of which are needed.
     * @param aName the markup name of which are needed.
     * @return markup if found.
     * @throws ModelException happened during internal processing of this
     *         method (userError, security, and unspecified).
     * @throws DataException a problem occurred while fetching data.
     * @throws ObjectNotFoundException If the object cannot be found.
     */
    public Markup getByName(final RuntimeContext aContext, final String aName)
    throws ModelException, DataException, ObjectNotFoundException {
        // The runtime context is ignored; the lookup is by name alone.
        return getByName(aName);
    }//getByName

    /**
     * This method provide the Markup Object which contains the information of markup corresponding to
     * input ObjectID, if can not find, and throw an ObjectNotFoundException.
     * @param aContext the RuntimeContext the markup of which are needed.
     * @param id the ObjectID of the markup, which are needed.
     * @return Markup if find.
     * @throws ModelException happened during internal processing of this method (userError, security, and unspecified).
     * @throws ObjectNotFoundException If the object cannot be found.
     * @throws DataException a problem occurred while fetching data.
     */
    public Markup getMarkup(final RuntimeContext aContext, final ObjectID id) throws ModelException,
            ObjectNotFoundException, DataException {
        // The runtime context is ignored; the lookup is by ObjectID alone.
        return getMarkup(id);
    }//getMarkup

    /**
     * Return aIterator containing a list of markup.
     * @param aContext the RuntimeContext the markup of which are needed.
     * @return Iterator of markups
     * @throws ModelException if there is an error generating iterator.
     */
    public Iterator iterator(final RuntimeContext aContext) throws ModelException {
        // The context is ignored. This may trigger a reload just as iterator() does.
        return iterator();
    }//iterator
}//AdminMarkupMap
