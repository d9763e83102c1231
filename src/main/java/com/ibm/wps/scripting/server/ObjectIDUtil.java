/*
 * Extracts the short VPID that backs a portal ObjectID.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.id.ObjectIDImpl;

class ObjectIDUtil
{

	//construction
	private ObjectIDUtil() {

		//dummy constructor
	}

	//operations
	static int getLpidOf(ObjectID oid) throws Exception {

		// Throws ClassCastException if the ID is not an ObjectIDImpl.
		return ((ObjectIDImpl) oid).getShortVPID();
	}
}
