/*
 * When deserialized, this object replaces itself with the normalization clone held by the running
 * state manager. The serialized stream carries only this class, and the receiving side rebuilds
 * the object from its own state: it looks up the state manager service through ServiceManager,
 * takes its manager and asks that manager's clone provider for the clone.
 */
package com.ibm.wps.state.accessors.url.normalization;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.services.StateManagerService;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class TransformationCloneProxy implements Serializable  {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A fixed value lets proxies serialized earlier still deserialize after the class is
	 * recompiled.
	 */
	static final long serialVersionUID = 600L;

	/**
	 * Reads the object, resolving it using a StateCloneProvider.
	 * 
	 * @throws StateManagerException If something goes wrong resolving the object. 
	 */
	private Object readResolve( ) throws ObjectStreamException, StateManagerException {
		StateManagerService sms = (StateManagerService)ServiceManager.getService(com.ibm.wps.state.services.StateManagerService.class, true);
		// The cast ties the proxy to StateManagerImpl; any other manager type fails here with
		// ClassCastException.
		StateManagerImpl sm = (StateManagerImpl) sms.getStateManager();
		return sm.getStateCloneProvider().getNormalizationClone();
	}
}
