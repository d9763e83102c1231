package com.ibm.portal.ac.xml.uri;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

/**
 * Resource identifier used by the {@link AcService acAPI}. Identifies a member in a member-role context using URI-Form.
 * 
 */
public interface AcMemberURI extends AcURI, Identifiable {
	String getRoleName();
	@Override 
	ObjectID getObjectID();
	/**
	 * Kept apart from getObjectID: this identifies the member user.
	 */
	ObjectID getUserID();
}
