/*
 * Holds the state of one URL mapping context: its label, its parent's OID, the OID of the resource
 * it points to, and a map of additional labels. URLMappingContext and the persister's getValues
 * and putValues read and write these public fields directly.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.util.ObjectID;

public class URLMappingContextDO extends DataObject {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " //$NON-NLS-1$
                                                                 + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " //$NON-NLS-1$
                                                                 + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                                 + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static final long serialVersionUID = 2356938434532465762L;
    public String label;

    /**
     * A null value marks a root, and findAllRoots in the persister selects on this being null.
     */
    public ObjectID parentObjectID = null;

    public ObjectID resourceObjectID = null;

    /**
     * Each DO gets its own map, keyed by additional label with Boolean.TRUE as every value.
     */
    public DependantMap additionalLabels = new DependantMap();

    public void toStringBuffer(StringBuffer aResult) {
        super.toStringBuffer(aResult);
        aResult.append("\tlabel: ").append(label); //$NON-NLS-1$
        newLine(aResult);
        aResult.append("\tparentObjectID: "); //$NON-NLS-1$
        printOID(parentObjectID, aResult);
        newLine(aResult);
        aResult.append("\tresourceObjectID: "); //$NON-NLS-1$
        printOID(resourceObjectID, aResult);
        newLine(aResult);
        aResult.append("\tadditionalLabels: ").append(additionalLabels); //$NON-NLS-1$
        newLine(aResult);
    }

    public boolean equals(Object aObj) {
        if (!(aObj instanceof URLMappingContextDO))
            return false;
        URLMappingContextDO other = (URLMappingContextDO) aObj;
        // Also compares the base DataObject state through super.equals, so two DOs whose fields
        // match but whose base state differs are not equal.
        return super.equals(aObj) && equal(label, other.label) && equal(parentObjectID, other.parentObjectID)
                && equal(resourceObjectID, other.resourceObjectID) && equal(additionalLabels, other.additionalLabels);
    }
}
