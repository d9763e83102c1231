/*
 * Getter-only record pairing one resource type ID with one action set ID.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public interface LinkResourceTypeToActionSet extends Resource {
	ObjectID getResourceTypeID();
	ObjectID getActionSetID();
}
