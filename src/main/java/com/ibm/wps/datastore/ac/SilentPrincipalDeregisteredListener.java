package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * A listener you implement that is notified by the store whenever principals are deregistered from the portal.
 */
public interface SilentPrincipalDeregisteredListener extends EventListener {

    /**
     * Interface fields are implicitly public, static and final, so implementers share this one
     * constant.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The call-back method where you are notified whenever a principal is deregistered.
     * 
     * @param principalOID
     *            ObjectID of the principal that was deregistered.
     */
    public void principalDeregistered(ObjectID principalOID);

}
