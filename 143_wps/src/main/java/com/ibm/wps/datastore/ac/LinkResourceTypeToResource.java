package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * <p>Provide a way to link a resource name of external resources to resource type OIDs.</p>
 *
 * <p>This is required to keep track of resource types and to map resource types to external resources.</p>
 *
 *
 */
public interface LinkResourceTypeToResource extends Resource {

	/**
	 * A plain string name, not an ObjectID, identifies the external resource here.
	 */
	String getResourceName();

	ObjectID getResourceTypeID();

}
