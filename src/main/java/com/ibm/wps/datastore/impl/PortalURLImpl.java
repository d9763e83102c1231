/*
 * Holds a portal URL resource in memory: the target resource's object ID, an optional locale and a
 * map of named parameters. The parameter methods forward to one ParameterMap. getParameterData
 * returns that map to ParameterMapping so its entries are stored as dependant rows. The persister
 * given to the constructor goes to the superclass, and PortalURLPersister's Mapping fills the
 * locale and target ID through the setters when it reads a row.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortalURL;

import java.util.Collection;
import java.util.Locale;

public class PortalURLImpl
extends ResourceImpl
implements PortalURL, ResourceImpl.ParameterDO {
    /**
     * @see com.ibm.wps.datastore.PortalURL#getResourceObjectID
     */
    public ObjectID getResourceObjectID() {
        return resourceObjectID;
    }

    public void setResourceObjectID(final ObjectID aResourceObjectID) {
        // The ID stays null on a new instance until it is set. Once set it can never go back to
        // null, because null is rejected here.
        if (aResourceObjectID == null) {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }

        resourceObjectID = aResourceObjectID;
    }

    /**
     * @see com.ibm.wps.datastore.PortalURL#getLocale
     */
    public Locale getLocale() {
        return locale;
    }

    public void setLocale(final Locale aLocale) {
        // Null is accepted here, unlike for the resource ID, and is passed on to writeLocale
        // unchanged.
        locale = aLocale;
    }

    public Collection getParameterNames() {
        return parameters.getCleanedSelectors();
    }

    public Object getParameterValue(final String aName) {
        return parameters.getParameterValue(aName);
    }

    public void setParameter(final String aName, final Object aValue) {
        parameters.setParameter(aName, aValue);
    }

    public void removeParameter(final String aName) {
        parameters.removeParameter(aName);
    }

    public void removeParameters() {
        parameters.removeParameters();
    }

    public DependantMap getParameterData() {
        // Returns the live field itself, so changes made through the parameter methods are what
        // ParameterMapping persists.
        return parameters;
    }

    public PortalURLImpl(final PortalURLPersister portalURLPersister) {
        super(portalURLPersister);
    }

    /**
     * Appends the fields after the superclass output, each on its own tab-indented line.
     */
    public void toStringBuffer(final StringBuffer aSb) {
        super.toStringBuffer(aSb);
        aSb.append("\tlocale: ").append(locale);
        newLine(aSb);
        aSb.append("\tresourceObjectID: ");
        printOID(resourceObjectID, aSb);
        newLine(aSb);
        aSb.append("\tparameters: ").append(parameters);
        newLine(aSb);
    }

    public boolean equals(final Object aO) {
        // This also returns false for null, since instanceof fails on null.
        if (aO instanceof PortalURLImpl == false) {
            return false;
        }

        final PortalURLImpl that = (PortalURLImpl)aO;

        // Two URLs are equal only when the inherited state, the locale, the target ID and the
        // parameter map all match.
        return super.equals(aO)
        && equal(locale, that.locale)
        && equal(resourceObjectID, that.resourceObjectID)
        && equal(parameters, that.parameters);
    }

    private ObjectID resourceObjectID = null;

    private Locale locale;

    /**
     * Each instance starts with its own empty map.
     */
    private ParameterMap parameters = new ParameterMap();

    private final static long serialVersionUID = 2356938434532465762L;

    private final static String _COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
