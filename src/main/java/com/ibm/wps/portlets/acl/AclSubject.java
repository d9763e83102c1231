/*
 * Read-only, serializable view of an access control subject: its object type, object id, principal
 * and portal admin flag.
 */
package com.ibm.wps.portlets.acl;

import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;

public interface AclSubject extends Serializable {
	public ObjectType getType();
	public ObjectID getID();
	public Principal getPrincipal();
	public boolean isAdmin();
}
