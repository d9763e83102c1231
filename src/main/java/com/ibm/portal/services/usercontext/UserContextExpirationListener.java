package com.ibm.portal.services.usercontext;

import com.ibm.portal.ObjectID;

/**
 * Receives only the ObjectID whose context expired, not the context itself, so any cleanup must
 * work from the ID.
 */
public interface UserContextExpirationListener {
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Method which will be called when a user context expired.
     * 
     * @param objectID
     *            The object id for which the user context expired
     */
    public void expired(ObjectID objectID);
}
