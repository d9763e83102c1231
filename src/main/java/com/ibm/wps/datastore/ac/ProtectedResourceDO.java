package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ObjectID;

/**
 * ProtectedResourceDO (PROT_RES)
 */

public class ProtectedResourceDO extends DataObject {

    /**
     * This object maps to the PROT_RES table through the persister's Mapping. The public fields
     * are read and written directly, with no checks, by both ProtectedResource and the Mapping.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * External OID of the resource associated with the protected resource defined
     * by this data object. External OIDs form the reverse mapping from resource to
     * protected resource.
     */
    public ObjectID externalOID = null;

    /**
     * The object ID of the parent of the protected resource represented by this data
     * object.
     */
    public ObjectID parentOID = null;

    /**
     * The object ID of the owner of the protected resource represented by this data
     * object.
     */
    public ObjectID ownerOID = null;

    /**
     * The inheritance flags of this protected resource.
     */
    public int inheritanceFlags = 0;

    /**
     * The propagation flags of this protected resource.
     */
    public int propagationFlags = 0;

    /**
     * An indicator if the protected resource is externalized.
     */
    public boolean externalized = false;

    /**
     * The name of the protected resource, used to provide a human readable
     * name.
     */
    public String name;

    /**
     * A flag, that indicates that this protected resource is private.
     */
    public boolean isPrivate = false;

    /**
     * @see com.ibm.wps.datastore.core.DataObject#toStringBuffer(StringBuffer)
     */
    public void toStringBuffer(StringBuffer buf) {
        // The base class fields come first. Each field here then follows on its own tab-indented
        // line, ended by newLine.
        super.toStringBuffer(buf);
        buf.append("\tname: ").append(name); newLine(buf);
        buf.append("\texternalOID: "); printOID(externalOID, buf); newLine(buf);
        buf.append("\tparentOID: "); printOID(parentOID, buf); newLine(buf);
        buf.append("\townerOID: "); printOID(ownerOID, buf); newLine(buf);
        buf.append("\tpropagationFlags: ").append(propagationFlags); newLine(buf);
        buf.append("\tinheritanceFlags: ").append(inheritanceFlags); newLine(buf);
        buf.append("\texternalized: ").append(externalized); newLine(buf);
        buf.append("\tisPrivate: ").append(isPrivate); newLine(buf);
    }

    /**
     * Two objects are equal only if the base comparison holds and every persisted field matches. A
     * field added to this class must also be added here, in toStringBuffer, and in the Mapping's
     * putValues and getValues.
     */
    public boolean equals(Object obj) {
        boolean equals = false;
        // A null or differently typed argument leaves the result false.
        if (obj instanceof ProtectedResourceDO) {
            ProtectedResourceDO protectedResourceDO = (ProtectedResourceDO) obj;
            equals = super.equals(obj)
                && equal(name, protectedResourceDO.name)
                && equal(externalOID, protectedResourceDO.externalOID)
                && equal(parentOID, protectedResourceDO.parentOID)
                && equal(ownerOID, protectedResourceDO.ownerOID)
                && inheritanceFlags == protectedResourceDO.inheritanceFlags
                && propagationFlags == protectedResourceDO.propagationFlags
                && isPrivate == protectedResourceDO.isPrivate
                && externalized == protectedResourceDO.externalized;
        }
        return equals;
    }
}
