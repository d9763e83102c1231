package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.ThemeDescriptor;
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
 * Provides an implementation of ThemeList.
 * Provide the method to get the Theme information from the persistence.
 * @see com.ibm.portal.admin.ThemeList
 * @see com.ibm.portal.admin.Theme
 */
public class AdminThemeMap extends AbstractThemeMap implements ListModel, ThemeList,
        RuntimeThemeList {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** A logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            AdminThemeMap.class);

    /** List holding ThemeElement objects for all themes. */
    private List iList;

    /**
     * Create a new AdminThemeMap.
     * @param aContext the model context of the Theme.
     * @throws DataException If the reload method can not get information of
     *            themes from the persistence.
     */
    public AdminThemeMap(final ModelContext aContext) throws DataException {
        // ISOLATED is not LIVE, so aContext is kept. The map starts valid, so the list loaded
        // below is used by the first iterator call.
        super(IsolationMode.ISOLATED, aContext);

        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "AdminThemeMap", aContext); //$NON-NLS-1$
        }

        // The list must be created before reload, which hands it to MapReloader and appends to it.
        iList = new Vector();
        reload();

        if (tracing) {
            cLogger.exit(112, "AdminThemeMap"); //$NON-NLS-1$
        }
    }//AdminThemeMap

    /**
     * This method use the ThemeDescriptorHome findAll method get the ThemeDescriptor information
     * from persistence data. Then it will use MapReloader to reload the iList.
     * @throws DataException If unable to reload the model due to a data error
     */
    public void reload() throws DataException {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "reload"); //$NON-NLS-1$
        }

        try {
            final List i = getThemeDescriptorHome().findAll();
            final Iterator iterator = i.iterator();
            // The array is sized from the list and filled from its iterator. No stored themes
            // means an empty array and no additions.
            final ThemeDescriptor[] xdds = new ThemeDescriptor[i.size()];
            for (int j = 0; j < xdds.length; j++) {
                xdds[j] = (ThemeDescriptor)iterator.next();
            }

            // MapReloader.reload receives the new descriptors and the current list. Only the
            // entries of xdds still non-null afterwards are turned into elements below.
            MapReloader.reload(xdds, iList);

            // ThemeElements are appended and not sorted. The list order is what MapReloader.reload
            // kept, followed by new themes in findAll order.
            for (int j = 0; j < xdds.length; j++) {
                if (xdds[j] != null) {
                    iList.add(new ThemeElement(this, xdds[j]));
                }
            }
        }
        catch (final DataBackendException e) {
            // The cause is kept. From the constructor, this becomes the DataException of new
            // AdminThemeMap.
            throw new NlsDataException(ModelMessages.RELOAD_2, new Object[] { ModelType.THEME, IsolationMode.ISOLATED }, e);
        }

        if (tracing) {
            cLogger.exit(112, "reload", "size=" + iList.size()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }//reload

    /**
     * @return A iterator over the elements in this Theme map.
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

        // The map validates only after reload returns, so a thrown DataException leaves it invalid
        // and the next call retries.
        if (!super.isValid()) {
            reload();
            super.validate();
        }

        if (tracing) {
            cLogger.exit(112, "iterator", iList); //$NON-NLS-1$
        }

        // Later reloads change iList in place. An iterator obtained earlier may throw
        // ConcurrentModificationException if used after one.
        return iList.iterator();
    }//iterator

    /**
     * handles the invalidation event for this list model. Does nothing.
     */
    void invalidated() {
    }

    /**
     * handles the case when a particular object is invalidated (not the
     * entity backing the object, but the model object reflecting the
     * entity). Does nothing.
     * @param id the ID of the invalidated object.
     */
    void invalidated(final ObjectID id) {
    }

    /**
     * Get the default theme.
     * @param aContext the RuntimeContext the theme of which are needed.
     * @return the default theme.
     * @throws ModelException happened during internal processing of this method
     *         (userError, security, and unspecified).
     * @throws DataException a problem occurred while fetching data.
     */
    public Theme getDefault(final RuntimeContext aContext) throws ModelException, DataException {
        // The runtime context is ignored; the context-free getDefault decides.
        return getDefault();
    }//getDefault

    /**
     * This method provide the Theme Object which contains the information of theme corresponding to
     * input ObjectID, if can not find, and throw an ObjectNotFoundException.
     * @param aContext the RuntimeContext the theme of which are needed.
     * @param id the ObjectID of Theme, which are needed.
     * @return Theme if find.
     * @throws ModelException happened during internal processing of this method (userError, security,
     *                        and unspecified).
     * @throws DataException a problem occurred while fetching data
     * @throws ObjectNotFoundException If the object cannot be found.
     */
    public Theme getTheme(final RuntimeContext aContext, final ObjectID id)
    throws ModelException, DataException, ObjectNotFoundException {
        // The runtime context is ignored; the lookup is by ObjectID alone.
        return getTheme(id);
    }//getTheme

    /**
     * Return aIteration containing a list of themes.
     * @param aContext the RuntimeContext the theme of which are needed.
     * @return Iterator.
     * @throws ModelException if there is an error generating iterator.
     */
    public Iterator iterator(final RuntimeContext aContext) throws ModelException {
        // The context is ignored. This may reload the list just as iterator() does.
        return iterator();
    }//iterator
}
