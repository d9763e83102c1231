package com.ibm.portal.um.exceptions;

/**
 * An error or problem with the underlying system or 
 * repository.  The most likely cause of these errors is a failure to map the 
 * object or data member to an equivalent schema or transient system problem 
 * such as a failed LDAP query filter, or non-existing LDAP attribute in the ldap server.
 */

public abstract class PumaSystemException extends PumaException {

    /**
     * Abstract: only concrete system exceptions, such as SizeLimitExceedException, are ever
     * thrown.
     */
    protected PumaSystemException(Throwable t_root) {
            super(t_root);
    }
    
}
