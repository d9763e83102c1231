package com.ibm.portal.services.refresh;

/**
 * Interface that provides access to the
 * {@link RefreshService}.
 *
 *<p>** expose privileged API **
 */
public interface RefreshServiceHome
{
    /**
     * getRefreshService is documented never to return null, so callers may skip the check and
     * implementations must not return null.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Get the refresh service from the home.  Will not be null.
     * 
     * @return the refresh service.
     */
    public RefreshService
    getRefreshService();
    
    /**
     * Under what key can the <code>RefreshServiceHome</code> be found in
     * the component JNDI namespace.
     */
    public final static String JNDI_NAME =
        "portal:service/refreshservice/RefreshServiceHome";
}
