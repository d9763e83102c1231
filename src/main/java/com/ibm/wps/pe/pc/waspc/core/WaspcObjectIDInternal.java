/*
 * Container ObjectID carrying the portal ObjectID; WaspcServiceUtils casts to this type to unwrap
 * it.
 */
package com.ibm.wps.pe.pc.waspc.core;

import com.ibm.wsspi.portletcontainer.ObjectID;

public interface WaspcObjectIDInternal extends ObjectID {
	
	public com.ibm.portal.ObjectID getPortalObjectID();
}
