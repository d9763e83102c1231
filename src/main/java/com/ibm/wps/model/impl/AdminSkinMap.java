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
 * Provides an implementation of SkinList. The skins are read from the
 * persistence and held as SkinElements in a list.
 * @see com.ibm.portal.admin.SkinList
 */
public class AdminSkinMap extends AbstractSkinMap implements ListModel, SkinList,
        RuntimeSkinList {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** A logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            AdminSkinMap.class);

    /** List holding SkinElement objects for all skins. */
    private List iList;

    /**
     * Create a new AdminSkinMap.
     * @param aContext the model context of the skin
     * @throws DataException If the reload method can not get information of
     *            skins from the persistence
     */
    public AdminSkinMap(final ModelContext aContext) throws DataException {
        // ISOLATED is not LIVE, so aContext is kept. The map starts valid, so the load below
        // serves the first iterator call without a second reload.
        super(IsolationMode.ISOLATED, aContext);

        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "AdminSkinMap", aContext); //$NON-NLS-1$
        }

        // The list must exist before reload, which gives it to MapReloader and appends to it.
        iList = new Vector();
        reload();

        if (tracing) {
            cLogger.exit(112, "AdminSkinMap"); //$NON-NLS-1$
        }
    }//AdminSkinMap

    /**
     * This method use the SkinDescriptorHome findAll method get the SkinDescriptor
     * information from persistence data. Then it will use MapReloader to reload the iList.
     * @throws DataException If unable to reload the model due to a data error
     */
    public void reload() throws DataException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "reload"); //$NON-NLS-1$
        }

        try {
            final List i = getSkinDescriptorHome().findAll();
            final Iterator iterator = i.iterator();
            // The array is sized from the list and filled from its iterator. When no skins are
            // stored, it stays empty and nothing is added.
            final SkinDescriptor[] xdds = new SkinDescriptor[i.size()];
            for (int j = 0; j < xdds.length; j++) {
                xdds[j] = (SkinDescriptor)iterator.next();
            }

            // MapReloader.reload gets the fresh descriptors together with the current list. The
            // loop below only handles entries of xdds that are still non-null after it.
            MapReloader.reload(xdds, iList);

            // New SkinElements are appended with no sort afterwards. The order is whatever
            // MapReloader.reload left, then the additions in findAll order.
            for (int j = 0; j < xdds.length; j++) {
                if (xdds[j] != null) {
                    iList.add(new SkinElement(this, xdds[j]));
                }
            }
        }
        catch (final DataBackendException e) {
            // The backend cause is kept. From the constructor, this surfaces as the DataException
            // of new AdminSkinMap.
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.SKIN, IsolationMode.ISOLATED }, e);
        }

        if (tracing) {
            cLogger.exit(112, "reload", "size=" + iList.size()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }//reload

    /**
     * @return A iterator over the elements in this Skin map.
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

        // reload comes before validate, so a failed reload keeps the map invalid and the next call
        // retries.
        if (!super.isValid()) {
            reload();
            super.validate();
        }

        if (tracing) {
            cLogger.exit(112, "iterator", iList); //$NON-NLS-1$
        }

        // The returned iterator shares iList with later reloads, which change it in place. Using
        // an older iterator after a reload may throw ConcurrentModificationException.
        return iList.iterator();
    }//iterator

    /**
     * Handles the invalidation event for this list model. Does nothing.
     */
    void invalidated() {
    }

    /**
     * Handles the case when a particular object is invalidated (not the
     * entity backing the object, but the model object reflecting the entity). Does nothing.
     * @param aId the ID of the invalidated object.
     */
    void invalidated(final ObjectID aId) {
    }

    /**
     * Get the default skin through a RuntimeContext.
     * @param  aContext the RuntimeContext the Skin of which are needed.
     * @return the default skin
     * @throws ModelException happened during internal processing of this method (userError, security, and unspecified)
     * @throws DataException a problem occurred while fetching data
     */
    public Skin getDefault(final RuntimeContext aContext) throws ModelException, DataException {
        // The runtime context is ignored; the context-free getDefault decides.
        return getDefault();
    }//getDefault

    /**
     * Find Skin of ObjectID through a RuntimeContext.
     * @param  aContext the RuntimeContext the Skin of which are needed.
     * @param id the ObjectID of the skin.
     * @return the skin
     * @throws ModelException happened during internal processing of this method (userError, security, and unspecified)
     * @throws DataException a problem occurred while fetching data
     * @throws ObjectNotFoundException If the object cannot be found.
     */
    public Skin getSkin(final RuntimeContext aContext, final ObjectID id) throws ModelException,
            DataException, ObjectNotFoundException {
        // The runtime context is ignored; the lookup is by ObjectID alone.
        return getSkin(id);
    }//getSkin

    /**
     * Get the skin types for this markup type.
     * @param aContext ignored
     * @see com.ibm.portal.admin.runtime.RuntimeSkinList#getTypes(com.ibm.portal.runtime.RuntimeContext)
     * @return ListModel return a ListModel that have information of skinTypes
     * @throws DataException if a problem occurred
     */
    public ListModel getTypes(RuntimeContext aContext) throws DataException {
        // The runtime context is ignored here as well.
        return getTypes();
    }//getTypes

    /**
     * Returns aIterator containing a list of skins.
     * @param  aContext the RuntimeContext the skins of which are needed.
     * @return Iterator of skins
     * @throws ModelException if there is an error generating iterator
     */
    public Iterator iterator(final RuntimeContext aContext) throws ModelException {
        // The context is ignored. This may reload the list exactly as iterator() does.
        return iterator();
    }//iterator
}//AdminSkinMap
