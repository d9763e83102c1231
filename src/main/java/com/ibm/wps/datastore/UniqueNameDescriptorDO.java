/*
 * Holds one pairing of a unique name with the OID of the resource it names, as
 * UniqueNameDescriptor stores and looks it up.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.core.DataObject;

public class UniqueNameDescriptorDO extends DataObject {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " //$NON-NLS-1$
                                                                 + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " //$NON-NLS-1$
                                                                 + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                                 + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static final long serialVersionUID = -2387462386492354658L;

    public String uniqueName = null;

    /**
     * Uses the portal API ObjectID type, so UniqueNameDescriptor assigns a caller's OID here
     * without the cast that the URLMappingContextDO fields need.
     */
    public ObjectID oid = null;

    public void toStringBuffer(StringBuffer aResult) {
        super.toStringBuffer(aResult);
        aResult.append("\tuniqueName: ").append(uniqueName); //$NON-NLS-1$
        newLine(aResult);
        aResult.append("\toid: "); //$NON-NLS-1$
        printOID(oid, aResult);
        newLine(aResult);
    }

    public boolean equals(Object aObj) {
        if (!(aObj instanceof UniqueNameDescriptorDO))
            return false;
        UniqueNameDescriptorDO other = (UniqueNameDescriptorDO) aObj;
        // Only the name and the OID count here. Unlike URLMappingContextDO.equals, this ignores
        // the base DataObject state, so two DOs with the same pair are equal.
        return equal(uniqueName, other.uniqueName) && equal(oid, other.oid);
    }
}
