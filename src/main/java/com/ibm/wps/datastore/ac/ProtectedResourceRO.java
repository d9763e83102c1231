/*
 * Extends the base read-only view with timestamps from TimeStamped. It adds the name, the owner
 * OID, the inheritance and propagation flag masks, and the externalized and leaf flags.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;

/**
 * This is the read-only interface for a Protected Resource. 
 * 
 */

public interface ProtectedResourceRO extends ProtectedResourceBaseRO, TimeStamped {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public String getName();

    public ObjectID getOwnerOID();

    public long getInheritanceFlags();

    public long getPropagationFlags();

    public boolean isExternalized();

    public boolean isLeaf();

}
