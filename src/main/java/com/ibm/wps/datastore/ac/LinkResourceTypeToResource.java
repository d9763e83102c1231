package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * This interface provides access methods to access database records of links between resource types and resources
 * 
 * You can not instantiate this class directly. Use the <code>LinkResourceTypeToResourceHome</code> object
 * for this.
 * @see LinkResourceTypeToResourceHome
 */
public interface LinkResourceTypeToResource extends ACResource {    

    /**
     * Returns the name of the linked resource.
     * 
     * @return String that is the resource name
     */
    public String getResourceName();

    /**
     * Return the ID of the corresponding Resource Type
     */
    public ObjectID getResourceTypeID();
}
