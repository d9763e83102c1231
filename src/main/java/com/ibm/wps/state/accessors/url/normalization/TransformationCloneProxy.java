/*
 * Stands in for an object during Java serialization. It has no fields, so the stream carries only
 * its class, and readResolve swaps the deserialized instance for the normalization clone held by
 * the state manager service, so the result comes from the live service rather than from the
 * stream.
 */
package com.ibm.wps.state.accessors.url.normalization;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.services.StateManagerService;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class TransformationCloneProxy implements Serializable {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme Software Inc., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Acme Software Inc. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software Inc.";

    /**
     * Changing this value makes streams written with the old value fail to deserialize.
     */
    static final long serialVersionUID = 600L;

    private Object readResolve() throws ObjectStreamException, StateManagerException {
        // The cast throws ClassCastException if the service's state manager is not a
        // StateManagerImpl.
        return ((StateManagerImpl) ((StateManagerService)  ServiceManager.getService(StateManagerService.class, true)).getStateManager()  ).getStateCloneProvider().getNormalizationClone(); 
    }
}
