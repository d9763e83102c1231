/*
 * Accepts portlet descriptors whose application descriptor belongs to a given producer object ID.
 * accept resolves the candidate's application through iAppLocator and compares that application's
 * producer ID with iOid. The first two constructors make the filter its own locator over an array
 * of application descriptors. The third delegates lookups to an outside locator and leaves iOid
 * null, so setProducerOid must be called before accept.
 */
package com.ibm.wps.wsrp.consumer.util;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.util.DataBackendException;

public class PortletFromProducerFilter implements IteratorFilter, Locator {
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ApplicationDescriptor[] iApps;
    private ObjectID iOid;
    private Locator iAppLocator;

    public PortletFromProducerFilter(ObjectID oid, ApplicationDescriptor[] applications) {
        iOid = oid;
        iApps = applications;
        iAppLocator = this;
    }

    public PortletFromProducerFilter(ObjectID oid) throws DataBackendException {
        iOid = oid;
        iAppLocator = this;
        // Loads all application descriptors from the datastore; a backend failure surfaces as
        // DataBackendException from the constructor.
        iApps = ApplicationDescriptor.findAll();
    }

    public PortletFromProducerFilter(Locator aLocator) {
        iOid = null;
        iApps = null;
        iAppLocator = aLocator;
    }

    public void setProducerOid(ObjectID aOid) {
        iOid = aOid;
    }

    public boolean accept(Object o) {
        PortletDescriptor candidate = (PortletDescriptor) o;

        ApplicationDescriptor ad = (ApplicationDescriptor) iAppLocator.findByID(candidate.getApplicationDescriptorObjectID());

        // A portlet whose application cannot be located is rejected without touching iOid;
        // otherwise iOid is the receiver and must be non-null.
        return (ad != null && iOid.equals(ad.getWSRPProducerDescriptorObjectID()));
    }

    public Object findByUniqueName(String aName) {
        return null;
    }

    /**
     * Linear scan returning the first descriptor with an equal object ID, or null. It reads iApps,
     * so it serves only the array-based constructors.
     */
    public Object findByID(ObjectID aOid) {
        for (int n = 0; n < iApps.length; n++) {
            if (aOid.equals(iApps[n].getObjectID())) return iApps[n];
        }
        return null;
    }
}
