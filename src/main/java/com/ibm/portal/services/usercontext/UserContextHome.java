package com.ibm.portal.services.usercontext;

/**
 * Interface that provides access to the
 * {@link UserContext}.
 *
 *<p>** expose privileged API **
 */
public interface UserContextHome
{
    /**
     * getUserContextProvider takes a plain Object, so the compiler does not check the request
     * type; a mismatch can only show at run time. The result is documented never to be null.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Get the UserContextProvider for the authenticated user.  Will not be null.
	 * 
	 * @param requestObject, this will compare to HTTPRequst object, later
	 * it will be a more generic, neutral contract.
	 * @return the UserContextProvider.
	 */
    public UserContextProvider
    getUserContextProvider(Object requestObject);
    
    /**
     * Under what key can the <code>UserContextHome</code> be found in
     * the component JNDI namespace.
     */
    public final static String JNDI_NAME =
        "portal:service/usercontext/UserContextHome";
}
