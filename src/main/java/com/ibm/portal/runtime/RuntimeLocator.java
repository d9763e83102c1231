package com.ibm.portal.runtime;

import com.ibm.portal.ObjectID;

/**
* Access resources by their Object ID or additional non persistent id.
*/

public interface RuntimeLocator<E>
{

    /**
    * Find the only particular object that matches the provided ObjectID.
    * The type reference E specifies the type of element that should be returned.
    * @param ctx optional for future use
    * @param objID absolutely by ID to find the queried resources
    * @return the matching object or <code>null</code>
    */
    E findByID(RuntimeContext ctx, ObjectID objID);

    /**
    * Find the only particular object that matches the provided non persistent ID.
    * @param ctx optional for future use
    * @param name absolutely by non persistent ID to find to queried resource
    * @return the matching object or <code>null</code>
    */
    E findByUniqueName(RuntimeContext ctx, String name);

}
