package com.ibm.portal.portlet.service.credentialvault.credentials;

/**
 * 
 * This interface represents credentials which do not need
 * any runtime support from the credential vault service and
 * are passed on "as they are".
 *
 */

public interface PassiveCredential extends Credential {
    /**
     * Implementations must return false from isActive, because the vault only hands these
     * credentials over and does not act on them.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * indicates that the credential is a passive credential. 
     * 
     * @return boolean false
     */
    public boolean isActive();
    
}
