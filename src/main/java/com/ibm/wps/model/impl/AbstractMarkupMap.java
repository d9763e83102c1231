/*
 * Base for markup maps built on AdministrableModel: subclasses supply iterator and reload, and
 * this class adds lookups that never return null. getMarkup delegates to the inherited findByID
 * and turns a missing result into NlsObjectNotFoundException. getByName walks the subclass
 * iterator for the first markup whose name matches. A markup descriptor home is fetched on first
 * request and then shared by every instance through a static field, and each method traces entry
 * and exit at logger level 112 when that level is enabled.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

abstract class AbstractMarkupMap extends AdministrableModel {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    /** trace logging support */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractMarkupMap.class);

    private static MarkupDescriptorInternalHome iMarkupDescriptorHome = null;

    /**
     * Get instance of markup descriptor home, looked up on first use.
     * 
     * @return markup descriptor home.
     */
    protected MarkupDescriptorInternalHome getMarkupDescriptorHome() {
        if (iMarkupDescriptorHome == null) {
            // The factory is asked for the public MarkupDescriptorHome type and the result is cast
            // to the internal home, so the returned object must implement the internal interface
            // or the cast throws ClassCastException.
            iMarkupDescriptorHome = (MarkupDescriptorInternalHome)ResourceHomeFactory.getResourceHome(
                    MarkupDescriptorHome.class, null);
        }
        return iMarkupDescriptorHome;
    }

    /**
     * Construct new markup map.
     * 
     * @param iso
     *            isolation mode.
     * @param context
     *            model context.
     * @throws DataException
     *             on failure.
     */
    public AbstractMarkupMap(IsolationMode iso, ModelContext context) throws DataException {
        super(iso, context);
        // The level check is read once, so the entry and exit traces below are written together or
        // not at all.
        boolean _debug = cLogger.isLogging(112);

        if (_debug) {
            cLogger.entry(112, "AbstractMarkupMap", iso, context); //$NON-NLS-1$

            cLogger.exit(112, "AbstractMarkupMap"); //$NON-NLS-1$
        }
    }

    /**
     * Reinitializes the markup map.
     * 
     * @throws DataException
     *             on failure.
     */
    public abstract void reload() throws DataException;

    /**
     * @return iterator instance
     * @throws DataException
     * @throws ModelException
     */
    public abstract Iterator iterator() throws DataException, ModelException;

    /**
     * A null from findByID becomes NlsObjectNotFoundException carrying the dumped id, so callers
     * never receive null.
     */
    public Markup getMarkup(ObjectID id) throws ModelException, ObjectNotFoundException, DataException {
        boolean _debug = cLogger.isLogging(112);

        if (_debug) {
            cLogger.entry(112, "getMarkup", ObjectIDUtils.dump(id)); //$NON-NLS-1$
        }

        // call Implementation
        Markup instance = (Markup)super.findByID(id);

        // check instance
        if (instance == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(id));
        }

        if (_debug) {
            cLogger.exit(112, "getMarkup", instance); //$NON-NLS-1$
        }

        return instance;
    }

    public Markup getByName(String name) throws ModelException, ObjectNotFoundException, DataException {
        boolean _debug = cLogger.isLogging(112);

        if (_debug) {
            cLogger.entry(112, "getByName", name); //$NON-NLS-1$
        }

        // check parameters
        if (name == null) {
            // Rejecting null here is needed because the name.equals call in the loop would
            // otherwise throw NullPointerException.
            throw new IllegalArgumentException(""); //$NON-NLS-1$
        }

        // search markup
        Markup markup = null;
        Iterator i = this.iterator();
        // The search stops at the first match, so with duplicate names the one earliest in
        // iterator order wins. For example, searching "wml" over candidates "html", "wml", "wml"
        // returns the second candidate.
        while (markup == null && i.hasNext()) {
            Markup candidate = (Markup)i.next();
            // Matching is exact and case-sensitive, and a candidate with a null name simply does
            // not match.
            if (name.equals(candidate.getName())) {
                markup = candidate;
            }
        }

        // check result
        if (markup == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_NAME_2, new Object[] {
                    ResourceType.MARKUP, name});
        }

        // The exit trace is written only on success; the not-found path leaves by exception
        // without one.
        if (_debug) {
            cLogger.exit(112, "getByName", markup); //$NON-NLS-1$
        }

        return markup;
    }
}
