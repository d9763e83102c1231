package com.ibm.portal.services.usercontext;

/**
 * Store User (request temporal) User Context
 * 
 *<p>** expose privileged API **
 */
public interface UserContext
{
    /**
     * get gives null both for a stored null and, per its contract, cannot tell whether a key was
     * ever set; store a non-null marker when presence matters.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * store a value in the user context.
     * 
     * @param key A unique key this key is not interpreted by the UserContextService.
     * @param object The value to store in the UserContext.
     */
    public void put(Object key, Object object);

    /**
     * Retrieve a value from the UserContext.
     * 
     * @param key The key which had been given to the put(Object Key, Object Value) method
     * @return The requested value which had been stored. The null value is also allowed,
     * 		   this may not be used as an indicator, that no such value has ever been set
     * 		   in the same context.
     */
    public Object get(Object key);

    /**
     * Removes a value from the UserContext.
     * 
     * @param key The key which had been given to the put(Object Key, Object Value) method
     */
    public void remove(Object key);
}
