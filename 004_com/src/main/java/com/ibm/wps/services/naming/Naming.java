package com.ibm.wps.services.naming;

import com.ibm.wps.services.ServiceManager;

/**
 * The Naming service is the primary entry-point for the clients to perform JNDI
 * lookup operations of data sources and other resources.
 */
public class Naming
{
/**
 * Resolved once, when the class loads. Every static lookup goes through this one service instance.
 */
private static final NamingService cService = (NamingService) ServiceManager.getService(NamingService.class);

/**
 * Lookup the resource in the default naming context.
 * 
 * @param aResourceName
 *                Resource name to look up.
 * 
 * @return Object as resolved by the "InitialContext.lookup(aResourceName)",
 *         null if no object was found.
 */
public static Object lookup(String aResourceName)
{
    // A null context name makes the service use its default context.
    return cService.lookup(null, aResourceName);
}

/**
 * Lookup the resource in the named naming context specified by contextName.
 * 
 * @param contextName
 *                Name of the naming context to be used for lookup
 * @param aResourceName
 *                Resource name to look up
 * 
 * @return Object as resolved by the
 *         "InitialContext.lookup(aResourceName)", null if no object was found.
 */
public static Object lookup(String contextName, String aResourceName)
{
    // Passes contextName straight through to the service, so null here also selects the default
    // context.
    return cService.lookup(contextName, aResourceName);
}
}
