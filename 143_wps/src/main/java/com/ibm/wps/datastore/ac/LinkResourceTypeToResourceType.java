/*
 * Getter-only record pairing a resource type ID with the resource type ID it inherits from.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public interface LinkResourceTypeToResourceType
        extends Resource
{
    /** @category getter */
    public ObjectID getResourceTypeID();
    
    /** @category getter */
    public ObjectID getInheritsFromResourceTypeID();
}
